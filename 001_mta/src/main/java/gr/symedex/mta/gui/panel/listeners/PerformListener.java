/*
 * Maps key presses on the perform panel to panel actions: Ctrl clicks the panel, Enter and Escape
 * both call exit and then move focus back, and 0 flips the shared toggleHelp flag before calling
 * perform on Sounds.
 */
package gr.symedex.mta.gui.panel.listeners;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.PerformPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * {@code KeyListener} για τα PerformPanel
 *
 */
public class PerformListener implements KeyListener {

	private PerformPanel panel;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * 
	 * @param	panel		το PerformPanel που χρησιμοποιεί το αντικείμενο
	 * 						αυτό
	 */
	public PerformListener(PerformPanel panel) {
		this.panel = panel;
	}
	
	public void keyPressed(KeyEvent arg0) {
		
		if(arg0.getKeyCode() == KeyEvent.VK_CONTROL)
			panel.doClick();
		else if(arg0.getKeyCode() == KeyEvent.VK_ENTER) {
			panel.exit();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_ESCAPE) {
			panel.exit();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_0) {
			// toggleHelp is a field on the Sounds singleton, so other listeners see this flip too;
			// it is flipped before perform() is called so that call sees the new value.
			Sounds.getInstance().toggleHelp = !Sounds.getInstance().toggleHelp;
			Sounds.getInstance().perform();
		}
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
}
