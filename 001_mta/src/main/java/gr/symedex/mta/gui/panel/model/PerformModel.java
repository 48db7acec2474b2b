package gr.symedex.mta.gui.panel.model;

import gr.symedex.mta.midi.MidiPerform;

import javax.sound.midi.MidiDevice.Info;

/**
 * Το μοντέλο του PerformPanel
 * <p>
 * Αποθηκεύει και χειρίζεται τα δεδομένα 
 * που χρειάζεται η αντίστοιχη όψη
 *
 */
public class PerformModel {

	/**
	 * Null until useDevice runs and again after cleanUp. toggleVoice does nothing while it is
	 * null.
	 */
	private MidiPerform perform;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * <p>
	 * Ορίζει το MidiPerform αντικείμενο που χρησιμοποιεί στο null
	 */
	public PerformModel() {
		
		perform = null;
	}
	
	/**
	 * Αν το MidiPerform αντικείμενο έχει δημιουργηθεί, ζητάει τη σίγαση
	 * ή το άνοιγμα του αντίστοιχου voice.
	 */
	public void toggleVoice() {
		
		if(perform != null)
			perform.toggleVoice();
	}
	
	/**
	 * Εκκαθαρίζει από οποιαδήποτε ενεργά συστατικά τα αντικείμενα
	 * της κλάσης
	 */
	public void cleanUp() {
		
		if(perform != null)
			perform.stopPerform();
		perform = null;
	}
	
	/**
	 * Δημιουργεί ένα MidiPerform αντικείμενο και ζητάει την έναρξη της
	 * εκτέλεσης
	 * 
	 * @param	info	To Info αντικείμενο που θα χρησιμοποιήσει το MidiPerform
	 */
	public void useDevice(Info info) {
		
		// Each call creates a new performer and starts it at once.
		perform = new MidiPerform(info);
		perform.startPerform();
	}
}
