package gr.symedex.mta.gui.panel.listeners;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.RecordPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * {@code KeyListener} για τα πεδία καθορισμού του tempo στα RecordPanel
 *
 */
public class RecordTempoListener implements KeyListener {

	private RecordPanel panel;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * 
	 * @param	panel		το RecordPanel που χρησιμοποιεί το αντικείμενο
	 * 						αυτό
	 */
	public RecordTempoListener(RecordPanel panel) {
		this.panel = panel;
	}
	
	public void keyPressed(KeyEvent arg0) {		
		
		if(arg0.getKeyCode() == KeyEvent.VK_ENTER) {
			// Recording starts only when the tempo is exactly 120. Any other value clears the
			// field and plays the error sound.
			if(panel.getTempo() == 120) {
				// If the file cannot be opened, only the error sound plays and the tempo field is
				// left as it is.
				if(panel.openFile()) {
					panel.record();
					panel.requestFocus();
				}
				else {
					Sounds.getInstance().error();
				}
			}
			else {
				panel.clearTempo();
				Sounds.getInstance().error();
			}
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_ESCAPE) {
			panel.exit();
			panel.transferFocusBackward();
		}
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
}
