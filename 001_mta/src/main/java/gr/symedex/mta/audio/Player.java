package gr.symedex.mta.audio;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Παίζει αρχεία wav μέσω του javax.sound.sampled, το καθένα σε δικό του thread
 *
 */
public class Player {

	// καθυστέρηση σε ms πριν ξεκινήσει κάθε αρχείο
	private int delay;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 */
	public Player() {
		delay = 0;
	}
	
	/**
	 * Ορίζει την καθυστέρηση πριν την αναπαραγωγή
	 * 
	 * @param	delay		η καθυστέρηση σε ms
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}
	
	/**
	 * Παίζει το αρχείο wav χωρίς να περιμένει το τέλος του. Αν το αρχείο ή η
	 * γραμμή ήχου λείπει, τυπώνεται μόνο το σφάλμα.
	 * 
	 * @param	file		η διαδρομή του αρχείου wav
	 */
	public void play(final String file) {
		
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(delay);
					AudioInputStream in = AudioSystem.getAudioInputStream(new File(file));
					SourceDataLine line = AudioSystem.getSourceDataLine(in.getFormat());
					line.open(in.getFormat());
					line.start();
					byte[] buffer = new byte[4096];
					int n;
					while((n = in.read(buffer)) > 0)
						line.write(buffer, 0, n);
					line.drain();
					line.close();
					in.close();
				} catch (IOException | UnsupportedAudioFileException | LineUnavailableException
						| IllegalArgumentException | InterruptedException e) {
					System.out.println(file + ": " + e);
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
