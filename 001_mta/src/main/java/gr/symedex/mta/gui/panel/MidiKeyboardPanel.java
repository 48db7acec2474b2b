package gr.symedex.mta.gui.panel;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.listeners.MidiKeyboardListener;
import gr.symedex.mta.gui.panel.model.MidiKeyboardModel;

import javax.sound.midi.MidiDevice.Info;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Οθόνη επιλογής της συσκευής εισόδου MIDI. Κάθε συσκευή που δείχνεται
 * παίζει αμέσως στον συνθέτη, ώστε ο χρήστης να την ακούσει.
 *
 */
public class MidiKeyboardPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	MidiKeyboardModel model;
	private JLabel device;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 */
	public MidiKeyboardPanel() {
		model = new MidiKeyboardModel();
		device = new JLabel();
		add(new JLabel("MIDI keyboard:"));
		add(device);
		setFocusable(true);
		addKeyListener(new MidiKeyboardListener(this));
	}
	
	/**
	 * Ξαναβρίσκει τις συσκευές και δοκιμάζει την πρώτη
	 */
	public void start() {
		model.scan();
		test();
		requestFocusInWindow();
		Sounds.getInstance().midiKeyboard();
	}
	
	/**
	 * Επόμενη συσκευή
	 */
	public void next() {
		model.next();
		test();
	}
	
	/**
	 * Προηγούμενη συσκευή
	 */
	public void prev() {
		model.prev();
		test();
	}
	
	/**
	 * Κρατά την τρέχουσα συσκευή και τερματίζει τη δοκιμή
	 */
	public void select() {
		model.select();
		model.cleanUp();
	}
	
	/**
	 * Τερματίζει τη δοκιμή χωρίς επιλογή
	 */
	public void exit() {
		model.cleanUp();
	}
	
	/**
	 * @return	η επιλεγμένη συσκευή ή null
	 */
	public Info getSelected() {
		return model.getSelected();
	}
	
	private void test() {
		device.setText(model.showInfo());
		model.testSequencer();
	}
}
