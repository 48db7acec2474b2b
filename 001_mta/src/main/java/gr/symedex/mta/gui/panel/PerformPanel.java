package gr.symedex.mta.gui.panel;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.listeners.PerformListener;
import gr.symedex.mta.gui.panel.listeners.PerformToggleListener;
import gr.symedex.mta.gui.panel.model.PerformModel;

import javax.sound.midi.MidiDevice.Info;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Οθόνη ζωντανής εκτέλεσης από την επιλεγμένη συσκευή
 *
 */
public class PerformPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	PerformModel model;
	private JToggleButton voiceButton;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 */
	public PerformPanel() {
		model = new PerformModel();
		voiceButton = new JToggleButton("Voice");
		voiceButton.setFocusable(false);
		voiceButton.addActionListener(new PerformToggleListener(this));
		add(new JLabel("Perform"));
		add(voiceButton);
		setFocusable(true);
		addKeyListener(new PerformListener(this));
	}
	
	/**
	 * Ξεκινά την εκτέλεση από τη συσκευή
	 * 
	 * @param	info		η επιλεγμένη συσκευή εισόδου
	 */
	public void start(Info info) {
		model.useDevice(info);
		requestFocusInWindow();
		Sounds.getInstance().perform();
	}
	
	/**
	 * Πατά το κουμπί της φωνής
	 */
	public void doClick() {
		voiceButton.doClick();
	}
	
	/**
	 * Ανοίγει ή κλείνει τη φωνή του συνθέτη
	 */
	public void toggleVoice() {
		model.toggleVoice();
	}
	
	/**
	 * Τερματίζει την εκτέλεση
	 */
	public void exit() {
		model.cleanUp();
		voiceButton.setSelected(false);
	}
}
