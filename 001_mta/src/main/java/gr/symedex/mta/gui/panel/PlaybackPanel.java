package gr.symedex.mta.gui.panel;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.listeners.PlaybackListener;
import gr.symedex.mta.gui.panel.listeners.PlaybackToggleListener;
import gr.symedex.mta.gui.panel.model.PlaybackModel;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Οθόνη αναπαραγωγής ενός αρχείου του φακέλου mymidi
 *
 */
public class PlaybackPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	PlaybackModel model;
	JTextField fileField;
	private JToggleButton voiceButton;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 */
	public PlaybackPanel() {
		model = new PlaybackModel();
		fileField = new JTextField(20);
		voiceButton = new JToggleButton("Voice");
		voiceButton.setFocusable(false);
		voiceButton.addActionListener(new PlaybackToggleListener(this));
		add(new JLabel("File:"));
		add(fileField);
		add(voiceButton);
		setFocusable(true);
		// Ένας listener για το πεδίο και την οθόνη, ώστε να μετρά μία φορά το άνοιγμα
		PlaybackListener listener = new PlaybackListener(this);
		addKeyListener(listener);
		fileField.addKeyListener(listener);
	}
	
	/**
	 * Δίνει το focus στο πεδίο του ονόματος
	 */
	public void start() {
		fileField.requestFocusInWindow();
		Sounds.getInstance().playback();
	}
	
	/**
	 * Πατά το κουμπί της φωνής
	 */
	public void doClick() {
		voiceButton.doClick();
	}
	
	/**
	 * @return	true αν το αρχείο του πεδίου υπάρχει στο mymidi
	 */
	public boolean openFile() {
		return model.checkFile(fileField.getText().trim());
	}
	
	/**
	 * Ξεκινά την αναπαραγωγή, με τη φωνή όπως δείχνει το κουμπί
	 */
	public void play() {
		model.play(voiceButton.isSelected());
	}
	
	/**
	 * Παύση ή συνέχεια
	 */
	public void pauseResume() {
		model.pauseResume();
	}
	
	/**
	 * Ανοίγει ή κλείνει τη φωνή του συνθέτη
	 */
	public void toggleVoice() {
		model.toggleVoice();
	}
	
	/**
	 * Σταματά την αναπαραγωγή και καθαρίζει την οθόνη
	 */
	public void exit() {
		model.cleanUp();
		fileField.setText("");
		voiceButton.setSelected(false);
	}
}
