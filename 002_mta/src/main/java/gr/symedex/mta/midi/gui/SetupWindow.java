/*
 * Builds and shows a fixed-size setup frame with three tabs. The presets tab switches between
 * loading a presets file and managing synths directly. The mappings tab assigns one of 16
 * controller channels to a synth or a parameter, and the third tab is a monitor. Every control
 * sits on a null layout with absolute bounds. The constructor first lays out all controls, then
 * creates a Mapper and a SetupHandler that receives both the window and that mapper, and registers
 * the handler on the buttons, radios, synth-target combo, channel list and tab pane.
 */
package gr.symedex.mta.midi.gui;

import gr.symedex.mta.midi.mappings.Mapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class SetupWindow
    extends JFrame
{
    /**
     * SINGLE_INDENT is the left margin and top offset for top-level controls; DOUBLE_INDENT is the
     * x position for controls indented beneath a preset radio.
     */
    static final int SINGLE_INDENT = 10;
    static final int DOUBLE_INDENT = 40;

    /**
     * Height in pixels shared by every single-line control.
     */
    static final int ST_HEIGHT = 20;

    /**
     * Created in the constructor only after every control exists, and handed to setupHandler.
     */
    Mapper mapper;

    SetupHandler setupHandler;

    JTabbedPane tabs = new JTabbedPane();
    JPanel presetsPanel = new JPanel();
    JPanel mappingsPanel = new JPanel();
    /**
     * Built during field initialization, so it receives this window before the constructor body
     * has created any control, the mapper or the handler.
     */
    MonitorPanel monitorPanel = new MonitorPanel(this);

    JRadioButton fileRadio;
    JRadioButton nowRadio;

    /**
     * Makes the two preset radios mutually exclusive; fileRadio starts selected.
     */
    ButtonGroup radioGroup;

    JLabel loadLabel;
    JTextField fileText;
    JButton browseButton;
    JButton loadButton;

    JButton addButton;
    JButton clearButton;
    JButton editButton;

    /**
     * Holds synths in the presets tab and is enabled only in manage-now mode.
     */
    JComboBox synthList;

    JLabel channelLabel;
    JList channelList;

    JLabel targetIsLabel;
    JRadioButton isSynthRadio;
    JRadioButton isParameterRadio;

    /**
     * Makes the synth and parameter target radios mutually exclusive.
     */
    ButtonGroup targetIsGroup;

    JLabel synthTargetLabel;
    JComboBox synthTargetCombo;

    JLabel parameterTargetLabel;
    JComboBox parameterTargetCombo;

    JButton loadMapButton;
    JButton applyMappingButton;

    public SetupWindow()
    {
        super("Setup Presets & Mappings");

        // The indices 0, 1 and 2 fix the tab order as presets, mappings, monitor.
        tabs.insertTab("Presets", null, presetsPanel, "Control Synth Presets", 0);
        tabs.insertTab("Mappings", null, mappingsPanel, "Control Mappings", 1);
        tabs.insertTab("Monitor Activity", null, monitorPanel, "Visual representation of the mapped Synths & Parameters",
                       2);

        getContentPane().add(tabs);

        // Synth Presets tab setup
        presetsPanel.setLayout(null);

        radioGroup = new ButtonGroup();

        fileRadio = new JRadioButton("Load Presets File");
        presetsPanel.add(fileRadio);
        fileRadio.setBounds(SINGLE_INDENT, SINGLE_INDENT, 200, ST_HEIGHT);
        fileRadio.setSelected(true);
        radioGroup.add(fileRadio);

        nowRadio = new JRadioButton("Manage Synth Presets Now");
        presetsPanel.add(nowRadio);
        nowRadio.setBounds(SINGLE_INDENT, 100, 200, ST_HEIGHT);
        radioGroup.add(nowRadio);

        loadLabel = new JLabel("Presets File Path:");
        presetsPanel.add(loadLabel);
        loadLabel.setBounds(DOUBLE_INDENT, 50, 120, ST_HEIGHT);

        fileText = new JTextField();
        presetsPanel.add(fileText);
        // getWidth reads back the 120 just set on loadLabel, so this field starts at x 160;
        // setBounds must run before these reads, or the width would still be 0 and the controls
        // would overlap.
        fileText.setBounds(DOUBLE_INDENT + loadLabel.getWidth(), 50, 200, ST_HEIGHT);

        browseButton = new JButton("Browse...");
        presetsPanel.add(browseButton);
        // The chained widths put this at x 160 + 200 + 20 = 380, a 20-pixel gap after the text
        // field; loadButton reuses the same x one row lower.
        browseButton.setBounds(DOUBLE_INDENT + loadLabel.getWidth() + fileText.getWidth() + 20, 50, 120, ST_HEIGHT);

        loadButton = new JButton("Load");
        presetsPanel.add(loadButton);
        loadButton.setBounds(DOUBLE_INDENT + loadLabel.getWidth() + fileText.getWidth() + 20, 80, 120, ST_HEIGHT);

        synthList = new JComboBox();
        presetsPanel.add(synthList);
        synthList.setBounds(DOUBLE_INDENT, 150, 270, ST_HEIGHT);

        addButton = new JButton("Add Synth");
        presetsPanel.add(addButton);
        addButton.setBounds(DOUBLE_INDENT, 210, 120, ST_HEIGHT);

        clearButton = new JButton("Clear Synths");
        presetsPanel.add(clearButton);
        // The same chaining puts Clear at x 40 + 120 + 20 = 180, and Edit below at x 320.
        clearButton.setBounds(DOUBLE_INDENT + addButton.getWidth() + 20, 210, 120, ST_HEIGHT);

        editButton = new JButton("Edit Synth");
        presetsPanel.add(editButton);
        editButton.setBounds(DOUBLE_INDENT + addButton.getWidth() + 20 + clearButton.getWidth() + 20, 210, 120,
                             ST_HEIGHT);

        fileRadio.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                // The check makes the listener act only when this radio is the selected one.
                if (fileRadio.isSelected())
                {
                    enableFileSettings();

                    // Both mode switches empty the combo, so entries never carry over from one
                    // mode to the other.
                    synthList.removeAllItems();
                }
            }
        });

        nowRadio.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                if (nowRadio.isSelected())
                {
                    enableNowSettings();

                    synthList.removeAllItems();
                }
            }
        });

        // setSelected fires no action event, so this call is what brings the initial enabled state
        // in line with fileRadio being selected.
        enableFileSettings();

        // Mappings tab setup
        mappingsPanel.setLayout(null);

        channelLabel = new JLabel("Controller Channel:");
        mappingsPanel.add(channelLabel);
        channelLabel.setBounds(SINGLE_INDENT, SINGLE_INDENT, 120, ST_HEIGHT);

        // The display values run 1 to 16, matching Mapper's 1-based channel numbers, while list
        // selection indices run 0 to 15.
        Integer[] channels = new Integer[16];
        for (int ctr = 0; ctr < 16; ctr++)
        {
            channels[ctr] = ctr + 1;
        }

        channelList = new JList(channels);
        mappingsPanel.add(channelList);
        // The list is placed without a scroll pane, at a fixed 120 by 300 size.
        channelList.setBounds(SINGLE_INDENT, 40, 120, 300);

        targetIsLabel = new JLabel("Map target is:");
        mappingsPanel.add(targetIsLabel);
        targetIsLabel.setBounds(200, 30, 120, ST_HEIGHT);

        targetIsGroup = new ButtonGroup();

        isSynthRadio = new JRadioButton("Synthesizer");
        mappingsPanel.add(isSynthRadio);
        isSynthRadio.setBounds(200, 60, 100, ST_HEIGHT);
        targetIsGroup.add(isSynthRadio);
        // Synthesizer starts selected, which matches the parameter combo starting disabled below.
        isSynthRadio.setSelected(true);

        isParameterRadio = new JRadioButton("Parameter");
        mappingsPanel.add(isParameterRadio);
        isParameterRadio.setBounds(300, 60, 100, ST_HEIGHT);
        targetIsGroup.add(isParameterRadio);

        synthTargetLabel = new JLabel("Synth:");
        mappingsPanel.add(synthTargetLabel);
        synthTargetLabel.setBounds(200, 100, 70, ST_HEIGHT);

        synthTargetCombo = new JComboBox();
        mappingsPanel.add(synthTargetCombo);
        synthTargetCombo.setBounds(280, 100, 80, ST_HEIGHT);

        parameterTargetLabel = new JLabel("Parameter:");
        mappingsPanel.add(parameterTargetLabel);
        parameterTargetLabel.setBounds(200, 130, 70, ST_HEIGHT);

        parameterTargetCombo = new JComboBox();
        mappingsPanel.add(parameterTargetCombo);
        parameterTargetCombo.setBounds(280, 130, 80, ST_HEIGHT);
        parameterTargetCombo.setEnabled(false);

        loadMapButton = new JButton("Load...");
        mappingsPanel.add(loadMapButton);
        loadMapButton.setBounds(320, 320, 80, 30);

        applyMappingButton = new JButton("Apply");
        mappingsPanel.add(applyMappingButton);
        applyMappingButton.setBounds(420, 320, 80, 30);
        // Apply starts disabled, and nothing in this class enables it again.
        applyMappingButton.setEnabled(false);

        // The mapper must exist before the handler, which is built with both this window and the
        // mapper.
        mapper = new Mapper();

        setupHandler = new SetupHandler(this, mapper);

        browseButton.addActionListener(setupHandler);
        loadButton.addActionListener(setupHandler);

        // The preset radios therefore have two action listeners: the local one above and the
        // shared handler.
        fileRadio.addActionListener(setupHandler);
        nowRadio.addActionListener(setupHandler);

        addButton.addActionListener(setupHandler);
        clearButton.addActionListener(setupHandler);
        editButton.addActionListener(setupHandler);

        synthTargetCombo.addActionListener(setupHandler);

        // Because channel selection reports through ListSelectionListener and tab switches through
        // ChangeListener, the handler must implement those interfaces as well as ActionListener.
        channelList.addListSelectionListener(setupHandler);
        isSynthRadio.addActionListener(setupHandler);
        isParameterRadio.addActionListener(setupHandler);

        loadMapButton.addActionListener(setupHandler);
        applyMappingButton.addActionListener(setupHandler);

        tabs.addChangeListener(setupHandler);

        // The 560 by 440 size fits the absolute bounds used above, and closing the frame exits the
        // JVM.
        setSize(560, 440);
        setLocation(200, 200);
        setVisible(true);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(false);
    }

    /**
     * File mode: only the path, browse and load controls accept input.
     */
    private void enableFileSettings()
    {
        fileText.setEnabled(true);
        browseButton.setEnabled(true);
        loadButton.setEnabled(true);

        synthList.setEnabled(false);

        addButton.setEnabled(false);
        clearButton.setEnabled(false);
        editButton.setEnabled(false);
    }

    /**
     * This mirrors enableFileSettings except that editButton is left untouched, so after starting
     * in file mode it stays disabled.
     */
    private void enableNowSettings()
    {
        fileText.setEnabled(false);
        browseButton.setEnabled(false);
        loadButton.setEnabled(false);

        synthList.setEnabled(true);

        addButton.setEnabled(true);
        clearButton.setEnabled(true);
    }

    /**
     * The constructor makes the window visible itself, so creating it is enough.
     */
    public static void main(String[] args)
    {
        new SetupWindow();
    }
}
