package gr.symedex.mta.gui.panel.model;

import gr.symedex.mta.midi.MidiRecord;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.MidiDevice.Info;

/**
 * Το μοντέλο του RecordPanel
 * <p>
 * Αποθηκεύει και χειρίζεται τα δεδομένα 
 * που χρειάζεται η αντίστοιχη όψη
 *
 */
public class RecordModel {

	/**
	 * Created by the first record call and cleared again by cleanUp or abort.
	 */
	private MidiRecord recorder;
	private File outMidi;
	private Info info;
	
	/**
	 * Μέθοδος constructor που ορίζει το αντικείμενο
	 * της κλάσης αυτής ως εξής: σύνδεσμος με το MidiRecord
	 * αντικείμενο null, το μεταβλητή που αποθηκεύει το 
	 * MIDI αρχείο, στο οποίο θα γράψει στη συνέχεια
	 * τον ήχο, τοποθετείται επίσης στο null, όπως και το Info
	 * που θα χρησιμοποιήσει στη συνέχεια.
	 */
	public RecordModel() {
		
		recorder = null;
		outMidi = null;
		info = null;
	}
	
	/**
	 * Μέθοδος constructor που ορίζει το αντικείμενο
	 * της κλάσης αυτής ως εξής: σύνδεσμος με το MidiRecord
	 * αντικείμενο null, το μεταβλητή που αποθηκεύει το 
	 * MIDI αρχείο, στο οποίο θα γράψει στη συνέχεια
	 * τον ήχο, τίθεται στο αρχείο file και το Info στο inInfo
	 * 
	 * @param	file	το MIDI αρχείο
	 * @param	inInfo	το Info
	 */
	public RecordModel(File file, Info inInfo) {
		
		recorder = null;
		outMidi = file;
		info = inInfo;
	}
	
	/**
	 * Θα δημιουργήσει το αρχείο που δώθηκε βάσει του
	 * path name, αν αυτό δεν υπάρχει. Αν υπάρχει, θα το
	 * σβήσει και θα το ξαναδημιουργήσει.
	 * <p>
	 * Αν τελικά το αρχείο είναι διαθέσιμο για εγγραφή, τότε
	 * θα αποθηκεύεται, και τελικά θα επιστρέφεται μήνυμα επιτυχίας.
	 * <p>
	 * Αν όχι, θα τοποθετηθεί η μεταβλητή στο null και θα επιστρέφεται
	 * μήνυμα αποτυχίας.
	 * 
	 * @param		filename	το όνομα του αρχείου που έδωσε ο χρήστης
	 * @return		true/false ανάλογα με την επιτυχία των παραπάνω
	 */
	public boolean checkFile(String filename) {
		
		// The name is resolved under mymidi. Any existing file there is deleted and recreated
		// empty, so its earlier content is lost.
		outMidi = new File("mymidi/" + filename);
		System.out.println(outMidi.getAbsolutePath());
		try {
			System.out.println(outMidi.delete());
			// If the path still exists after the delete, for example a non-empty directory, the
			// check fails.
			if (outMidi.exists()) {
				outMidi = null;
	            return false;
			}
			if (outMidi.isDirectory()) {
				outMidi = null;
	            return false;
			}
			// createNewFile returns false if the file already exists, and that also fails the
			// check.
			if (outMidi.createNewFile())
				return true;
			outMidi = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		outMidi = null;
		return false;
	}
	
	/**
	 * Θέτει το Info που θα χρησιμοποιήσει στο RecordModel στο inInfo που δίνεται
	 * ως όρισμα
	 * 
	 * @param	inInfo	το Info αντικείμενο που θα χρησιμοποιήσει το MidiRecord
	 */
	public void useDevice(Info inInfo) {
		
		info = inInfo;
	}
	
	/**
	 * Αν το MidiRecord αντικείμενο έχει δημιουργηθεί, ζητάει τη σίγαση
	 * ή το άνοιγμα του αντίστοιχου voice.
	 */
	public void toggleVoice() {
		
		if(recorder != null)
			recorder.toggleVoice();
	}
	
	/**
	 * Δημιουργεί ένα MidiRecord αντικείμενο με το MIDI αρχείο outMidi,
	 * αν δεν υπάρχει ήδη, και ζητάει την έναρξη του recording.
	 * 
	 * @param	bpm		Το tempo του αρχείου
	 */
	public void record(int bpm) {
		
		// The recorder is built once from the current info and file. A later useDevice call does
		// not change an existing recorder.
		if(recorder == null)
			recorder = new MidiRecord(info, outMidi);
		recorder.startRecord(bpm);
	}
	
	/**
	 * Εκκαθαρίζει από οποιαδήποτε ενεργά συστατικά τα αντικείμενα
	 * της κλάσης
	 */
	public void cleanUp() {
		
		if(recorder != null)
			recorder.stopRecord();
		// info is kept, so the chosen device stays set for the next recording.
		recorder = null;
		outMidi = null;
	}
	
	/**
	 * Σταματάνε όλα τα στοιχεία άμεσα και αδιαφορεί για το αρχείο στο οποίο
	 * γράφει.
	 */
	public void abort() {
		
		// abortRecord is used instead of stopRecord. As in cleanUp, info is kept.
		if(recorder != null)
			recorder.abortRecord();
		recorder = null;
		outMidi = null;
	}
}
