package gr.symedex.mta.gui.panel;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.listeners.RecordListener;
import gr.symedex.mta.gui.panel.listeners.RecordTempoListener;
import gr.symedex.mta.gui.panel.listeners.RecordToggleListener;
import gr.symedex.mta.gui.panel.model.RecordModel;

import javax.sound.midi.MidiDevice.Info;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Οθόνη ηχογράφησης από την επιλεγμένη συσκευή σε αρχείο του φακέλου mymidi
 *
 */
public class RecordPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	RecordModel model;
	JTextField tempoField;
	JTextField fileField;
	private JToggleButton voiceButton;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 */
	public RecordPanel() {
		model = new RecordModel();
		tempoField = new JTextField(4);
		fileField = new JTextField(20);
		voiceButton = new JToggleButton("Voice");
		voiceButton.setFocusable(false);
		voiceButton.addActionListener(new RecordToggleListener(this));
		RecordTempoListener tempoListener = new RecordTempoListener(this);
		tempoField.addKeyListener(tempoListener);
		fileField.addKeyListener(tempoListener);
		add(new JLabel("Tempo:"));
		add(tempoField);
		add(new JLabel("File:"));
		add(fileField);
		add(voiceButton);
		setFocusable(true);
		addKeyListener(new RecordListener(this));
	}
	
	/**
	 * Ορίζει τη συσκευή και δίνει το focus στο πεδίο του tempo
	 * 
	 * @param	info		η επιλεγμένη συσκευή εισόδου
	 */
	public void start(Info info) {
		model.useDevice(info);
		tempoField.requestFocusInWindow();
		Sounds.getInstance().record();
	}
	
	/**
	 * Πατά το κουμπί της φωνής
	 */
	public void doClick() {
		voiceButton.doClick();
	}
	
	/**
	 * @return	το tempo του πεδίου, ή 0 αν δεν είναι αριθμός
	 */
	public int getTempo() {
		try {
			return Integer.parseInt(tempoField.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	/**
	 * @return	true αν το αρχείο του πεδίου δημιουργήθηκε στο mymidi
	 */
	public boolean openFile() {
		return model.checkFile(fileField.getText().trim());
	}
	
	/**
	 * Ξεκινά την ηχογράφηση, με τη φωνή όπως δείχνει το κουμπί
	 */
	public void record() {
		model.record(getTempo());
		if(voiceButton.isSelected())
			model.toggleVoice();
	}
	
	/**
	 * Σβήνει το tempo
	 */
	public void clearTempo() {
		tempoField.setText("");
	}
	
	/**
	 * Ανοίγει ή κλείνει τη φωνή του συνθέτη
	 */
	public void toggleVoice() {
		model.toggleVoice();
	}
	
	/**
	 * Γράφει το αρχείο και καθαρίζει την οθόνη
	 */
	public void save() {
		model.cleanUp();
		clear();
	}
	
	/**
	 * Σταματά χωρίς να γράψει το αρχείο και καθαρίζει την οθόνη
	 */
	public void exit() {
		model.abort();
		clear();
	}
	
	private void clear() {
		clearTempo();
		fileField.setText("");
		voiceButton.setSelected(false);
	}
}
