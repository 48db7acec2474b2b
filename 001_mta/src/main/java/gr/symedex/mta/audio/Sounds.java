package gr.symedex.mta.audio;

/**
 * Οι ήχοι βοήθειας και σφάλματος του προγράμματος, κοινοί για όλες τις
 * οθόνες
 *
 */
public class Sounds {

	private static Sounds instance = null;
	
	private static final String path = "audiofiles/";
	
	// true όσο η φωνητική βοήθεια είναι ενεργή, αλλάζει με το πλήκτρο 0
	public boolean toggleHelp;
	
	private Player player;
	
	private Sounds() {
		toggleHelp = false;
		player = new Player();
	}
	
	/**
	 * Επιστρέφει το μοναδικό αντικείμενο αυτής της κλάσης
	 * 
	 * @return	το κοινό αντικείμενο Sounds
	 */
	public static synchronized Sounds getInstance() {
		if(instance == null)
			instance = new Sounds();
		return instance;
	}
	
	/**
	 * Βοήθεια της οθόνης επιλογής MIDI keyboard
	 */
	public void midiKeyboard() {
		help("help_midikeyboard.wav");
	}
	
	/**
	 * Βοήθεια της οθόνης perform
	 */
	public void perform() {
		help("help_perform.wav");
	}
	
	/**
	 * Βοήθεια της οθόνης playback
	 */
	public void playback() {
		help("help_playback.wav");
	}
	
	/**
	 * Βοήθεια της οθόνης record
	 */
	public void record() {
		help("help_record.wav");
	}
	
	/**
	 * Ήχος σφάλματος, παίζει πάντα
	 */
	public void error() {
		player.play(path + "error.wav");
	}
	
	private void help(String file) {
		if(toggleHelp)
			player.play(path + file);
	}
}
