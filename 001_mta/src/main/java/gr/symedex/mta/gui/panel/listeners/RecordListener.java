/*
 * Maps key presses on the record panel to panel actions: Ctrl clicks the panel, Enter calls save
 * and Escape calls exit, each then moving focus back, and 0 flips the shared toggleHelp flag
 * before calling record on Sounds.
 */
package gr.symedex.mta.gui.panel.listeners;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.RecordPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * {@code KeyListener} για τα RecordPanel
 *
 */
public class RecordListener implements KeyListener {

	private RecordPanel panel;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * 
	 * @param	panel		το RecordPanel που χρησιμοποιεί το αντικείμενο
	 * 						αυτό
	 */
	public RecordListener(RecordPanel panel) {
		this.panel = panel;
	}
	
	public void keyPressed(KeyEvent arg0) {
		
		if(arg0.getKeyCode() == KeyEvent.VK_CONTROL)
			panel.doClick();
		else if(arg0.getKeyCode() == KeyEvent.VK_ENTER) {
			// Unlike Escape, which calls exit, Enter calls save; focus moves back only after save
			// returns.
			panel.save();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_ESCAPE) {
			panel.exit();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_0) {
			Sounds.getInstance().toggleHelp = !Sounds.getInstance().toggleHelp;
			Sounds.getInstance().record();
		}
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
}
