package gr.symedex.mta.gui.panel.model;

import gr.symedex.mta.midi.MidiPerform;
import gr.symedex.mta.midi.MidiProbe;

import javax.sound.midi.MidiDevice.Info;

/**
 * Το μοντέλο του MidiKeyboardPanel
 * <p>
 * Αποθηκεύει και χειρίζεται τα δεδομένα 
 * που χρειάζεται η αντίστοιχη όψη
 *
 */
public class MidiKeyboardModel {

	private MidiProbe probe;
	private MidiPerform perform;
	
	private Info[] devices;
	private Info selected;
	
	/**
	 * Index of the current entry in devices. next and prev wrap it within 0 to devices.length - 1.
	 */
	private int counter;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * <p>
	 * Παίρνει το αποτέλεσμα της σάρωσης στα διαθέσιμα 
	 * MIDI input devices από το αντίστοιχο αντικείμενο-βοηθητικό
	 * και αρχικοποιεί μεταβλητές
	 */
	public MidiKeyboardModel() {
		
		scan();
		selected = null;
	}
	
	/**
	 * Μέθοδος που ζητάει από το σαρωτή των MIDI devices να σαρώσει
	 * ξανά και να επιστρέψει νέο αποτέλεσμα.
	 * <p>
	 * Χρησιμοποιείται σε περίπτωση που ο χρήστης αποσυνδέσει
	 * ή συνδέσει κάποιο MIDI keyboard
	 */
	public void scan() {
		
		// A fresh probe replaces the device list, so the index restarts at 0. The performer is
		// cleared so testSequencer builds a new one for the new list.
		probe = new MidiProbe();
		devices = probe.devices;
		counter = 0;
		perform = null;
	}
	
	/**
	 * Ανανεώνει την κεντρική μεταβλητή ώστε να δείχνει στο
	 * επόμενο διαθέσιμο MIDI input device.
	 */
	public void next() {
	
		// Wraps round. With 3 devices, index 2 goes back to 0.
		if(counter >= devices.length - 1)
			counter = 0;
		else
			counter++;
	}
	
	/**
	 * Ανανεώνει την κεντρική μεταβλητή ώστε να δείχνει στο
	 * προηγούμενο διαθέσιμο MIDI input device.
	 */
	public void prev() {
		
		// Wraps round. Index 0 jumps to the last device.
		if(counter == 0)
			counter = devices.length - 1;
		else
			counter--;
	}
	
	/**
	 * Επιστρέφει κάποιες πληροφορίες σχετικά με την τρέχουσα Info
	 * 
	 * @return	πληροφορίες για την τρέχουσα Info
	 */
	public String showInfo() {
		
		Info current = getCurrent();
		String name = current.getName();
		String version = current.getVersion();
		String vendor = current.getVendor();
		return name + " " + version + " - " + vendor;
	}
	
	/**
	 * Αν δεν έχει ξανά δημιουργηθεί MidiPerform αντικείμενο, το
	 * δημιουργεί. Αλλιώς, αλλάζει το MIDI device που χρησιμοποιεί.
	 * <p>
	 * Στη συνέχεια ξεκινάει την εκτέλεση
	 */
	public void testSequencer() {
		
		// One performer is reused, and only its device is switched on later tests.
		if(perform == null)
			perform = new MidiPerform(getCurrent());
		else
			perform.switchDevice(getCurrent());
		perform.startPerform();
	}
	
	/**
	 * Αποθηκεύει το τρέχον MIDI device ως το επιλεγμένο
	 */
	public void select() {
		// selected keeps the chosen Info even if a later scan replaces the list.
		selected = devices[counter];
	}
	
	/**
	 * Εκκαθαρίζει τα εσωτερικά αντικείμενα αυτής της κλάσης από
	 * οποιαδήποτε ενεργά συστατικά
	 */
	public void cleanUp() {
		
		if(perform != null)
			perform.stopPerform();
		perform = null;
	}
	
	/**
	 * Getter για το επιλεγμένο Info
	 * 
	 * @return	το επιλεγμένο Info
	 */
	public Info getSelected() {
		return selected;
	}
	
	/**
	 * Getter για το τρέχον Info
	 * 
	 * @return	το τρέχον Info
	 */
	public Info getCurrent() {
		return devices[counter];
	}
}
