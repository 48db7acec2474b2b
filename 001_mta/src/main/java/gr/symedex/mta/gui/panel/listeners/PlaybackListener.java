package gr.symedex.mta.gui.panel.listeners;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.PlaybackPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * {@code KeyListener} για τα PlaybackPanel
 *
 */
public class PlaybackListener implements KeyListener {
	
	private PlaybackPanel panel;
	// 0 όσο δεν έχει ξεκινήσει η αναπαραγωγή
	private int count;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * 
	 * @param	panel		το PlaybackPanel που χρησιμοποιεί το αντικείμενο
	 * 						αυτό
	 */
	public PlaybackListener(PlaybackPanel panel) {
		this.panel = panel;
		count = 0;
	}

	public void keyPressed(KeyEvent arg0) {
		
		if(arg0.getKeyCode() == KeyEvent.VK_CONTROL)
			panel.doClick();
		else if(arg0.getKeyCode() == KeyEvent.VK_SPACE) {
			// The first Space opens and starts the file. Later presses only pause or resume. If
			// the open fails, count stays 0, so the next Space tries again.
			if(count == 0) {
				if(panel.openFile()) {
					panel.play();
					panel.requestFocus();
					count++;
				}
				else {
					Sounds.getInstance().error();
				}
			}
			else
				panel.pauseResume();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_ENTER) {
			count = 0;
			panel.exit();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Leaving either way resets the count, so the next visit opens a file again.
			count = 0;
			panel.exit();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_0) {
			// Key 0 flips the shared help flag, then replays this screen's help sound.
			Sounds.getInstance().toggleHelp = !Sounds.getInstance().toggleHelp;
			Sounds.getInstance().playback();
		}
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
}
