package gr.symedex.mta.gui.panel.model;

import gr.symedex.mta.midi.MidiPlayback;

import java.io.File;

/**
 * Το μοντέλο του PlaybackPanel
 * <p>
 * Αποθηκεύει και χειρίζεται τα δεδομένα 
 * που χρειάζεται το αντίστοιχο περιβάλλον
 *
 */
public class PlaybackModel {

	private MidiPlayback playback;
	/**
	 * Null until a constructor or checkFile sets it. It is set back to null by a failed checkFile
	 * and by cleanUp.
	 */
	private File inMidi;
	
	/**
	 * Μέθοδος constructor που ορίζει το αντικείμενο
	 * της κλάσης αυτής ως εξής: σύνδεσμος με το MidiPlayback
	 * αντικείμενο null και το μεταβλητή που αποθηκεύει το 
	 * MIDI αρχείο, που θα χρησιμοποιήσει για αναπαραγωγή, τοποθετείται
	 * και επίσης σε null.
	 */
	public PlaybackModel() {
		
		playback = null;
		inMidi = null;
	}
	
	/**
	 * Μέθοδος constructor που ορίζει το αντικείμενο
	 * της κλάσης αυτής ως εξής: σύνδεσμος με το MidiPlayback
	 * αντικείμενο null και το μεταβλητή που αποθηκεύει το 
	 * MIDI αρχείο, που θα χρησιμοποιήσει για αναπαραγωγή, τίθεται
	 * στο συγκεκριμένο αρχείο.
	 * 
	 * @param	file	το MIDI αρχείο
	 */
	public PlaybackModel(File file) {
		
		playback = null;
		inMidi = file;
	}
	
	/**
	 * Ελέγχει την ύπαρξη ενός αρχείου mymidi/filename,
	 * καθώς επίσης αν είναι αρχείο και αν είναι δυνατή η ανάγνωσή του.
	 * <p>
	 * Αν τελικά μπορεί να χρησιμοποιηθεί για αναπαραγωγή, αποθηκεύεται και τελικά
	 * επιβεβαιώνεται ότι βρέθηκε το αρχείο. Αν όχι, τοποθετείται η μεταβλητή στο null και
	 * επιβεβαίει την αδυναμία επίτευξης του παραπάνω σκοπού.
	 * 
	 * @param		filename	το όνομα του αρχείου που έδωσε ο χρήστης
	 * @return		true/false ανάλογα με την επιτυχία των παραπάνω
	 */
	public boolean checkFile(String filename) {
		
		// The name is resolved under the mymidi folder, relative to the working directory. For
		// example, "song.mid" becomes mymidi/song.mid.
		inMidi = new File("mymidi/" + filename);
		if (inMidi.exists() && inMidi.isFile() && inMidi.canRead())
			return true;
		// A failed check also discards any file set earlier.
		inMidi = null;
		return false;
	}
	
	/**
	 * Δημιουργεί ένα MidiPlayback αντικείμενο με το MIDI αρχείο inMidi,
	 * αν δεν υπάρχει ήδη, αρχικοποιεί τη φωνή του με την κατάσταση
	 * voiceState και, στη συνέχεια, ζητάει την έναρξη της αναπαραγωγής
	 * 
	 * @param	voiceState	αν η φωνή είναι ανοικτή ή κλειστή
	 */
	public void play(boolean voiceState) {
		
		// The playback object is created once and then reused. The voice state is applied again on
		// every call.
		if(playback == null)
			playback = new MidiPlayback(inMidi);
		playback.initializeVoice(voiceState);
		playback.startPlayback();
	}
	
	/**
	 * Ζητάει τη διακοπή ή την επανέναρξη της αναπαραγωγής του αρχείου
	 */
	public void pauseResume() {
		
		if(playback != null)
			playback.pauseResume();
	}
	
	/** 
	 * Δηλώνει αν το αρχείο έληξε την αναπαραγωγή του 
	 * ή όχι.
	 * 
	 * @return		true αν η αναπαραγωγή έληξε ή δεν υπάρχει αναπαραγωγή, αλλιώς false
	 */
	public boolean hasEnded() {
		
		if(playback != null)
			return playback.hasEnded();
		// With no playback created yet, this reports the file as ended.
		return true;
	}
	
	/**
	 * Αν το MidiPlayback αντικείμενο έχει δημιουργηθεί, ζητάει τη σίγαση
	 * ή το άνοιγμα του αντίστοιχου voice.
	 */
	public void toggleVoice() {
		
		if(playback != null)
			playback.toggleVoice();
	}
	
	/**
	 * Εκκαθαρίζει από οποιαδήποτε ενεργά συστατικά τα αντικείμενα
	 * της κλάσης
	 */
	public void cleanUp() {
		
		if(playback != null)
			playback.stopPlayback();
		// The file is cleared too, so checkFile must run again before the next play.
		playback = null;
		inMidi = null;
	}
}
