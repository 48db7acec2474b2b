package gr.symedex.mta.gui.panel;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.listeners.MainMenuFocusListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.sound.midi.MidiDevice.Info;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Η αρχική σελίδα: κάθε menuItem ακολουθείται από την οθόνη του, που
 * φαίνεται όσο είναι ανοιχτή. Οι οθόνες επιστρέφουν με transferFocusBackward
 * στο menuItem τους, που τις κρύβει.
 *
 */
public class MainMenuPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	JButton[] items;
	MidiKeyboardPanel keyboardPanel;
	PerformPanel performPanel;
	PlaybackPanel playbackPanel;
	RecordPanel recordPanel;
	private JPanel[] screens;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 */
	public MainMenuPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		keyboardPanel = new MidiKeyboardPanel();
		performPanel = new PerformPanel();
		playbackPanel = new PlaybackPanel();
		recordPanel = new RecordPanel();
		screens = new JPanel[] {keyboardPanel, performPanel, playbackPanel, recordPanel};
		String[] names = {"MIDI Keyboard", "Perform", "Playback", "Record"};
		items = new JButton[names.length];
		for(int i = 0; i < names.length; i++) {
			final int index = i;
			items[i] = new JButton(names[i]);
			items[i].setAlignmentX(CENTER_ALIGNMENT);
			// Το Enter πατά το menuItem όπως και το Space
			items[i].getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "pressed");
			items[i].getInputMap().put(KeyStroke.getKeyStroke("released ENTER"), "released");
			items[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					open(index);
				}
			});
			items[i].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					screens[index].setVisible(false);
				}
			});
			screens[i].setVisible(false);
			add(items[i]);
			add(screens[i]);
		}
		setFocusable(true);
		addFocusListener(new MainMenuFocusListener(this));
	}
	
	/**
	 * Ανοίγει την οθόνη ενός menuItem. Οι οθόνες perform και record θέλουν
	 * επιλεγμένη συσκευή, αλλιώς παίζει ο ήχος σφάλματος.
	 * 
	 * @param	index		η θέση του menuItem
	 */
	void open(int index) {
		Info selected = keyboardPanel.getSelected();
		if((index == 1 || index == 3) && selected == null) {
			Sounds.getInstance().error();
			return;
		}
		screens[index].setVisible(true);
		revalidate();
		if(index == 0)
			keyboardPanel.start();
		else if(index == 1)
			performPanel.start(selected);
		else if(index == 2)
			playbackPanel.start();
		else
			recordPanel.start(selected);
	}
}
