/*
 * Maps key presses on the MIDI keyboard panel to panel actions: Down and Up call next and prev,
 * Enter calls select and Escape calls exit, each then moving focus back, and 0 flips the shared
 * toggleHelp flag before calling midiKeyboard on Sounds.
 */
package gr.symedex.mta.gui.panel.listeners;

import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.gui.panel.MidiKeyboardPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * {@code KeyListener} για τα MidiKeyboardPanel
 *
 */
public class MidiKeyboardListener implements KeyListener {

	private MidiKeyboardPanel panel;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * 
	 * @param	panel		το MidiKeyboardPanel που χρησιμοποιεί το αντικείμενο
	 * 						αυτό
	 */
	public MidiKeyboardListener(MidiKeyboardPanel panel) {
		this.panel = panel;
	}
	
	public void keyPressed(KeyEvent arg0) {
		
		if(arg0.getKeyCode() == KeyEvent.VK_DOWN)
			panel.next();
		else if(arg0.getKeyCode() == KeyEvent.VK_UP)
			panel.prev();
		else if(arg0.getKeyCode() == KeyEvent.VK_ENTER) {
			// select runs before focus is moved backward, so it acts while this panel still holds
			// focus.
			panel.select();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_ESCAPE) {
			panel.exit();
			panel.transferFocusBackward();
		}
		else if(arg0.getKeyCode() == KeyEvent.VK_0) {
			Sounds.getInstance().toggleHelp = !Sounds.getInstance().toggleHelp;
			Sounds.getInstance().midiKeyboard();
		}
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
}
