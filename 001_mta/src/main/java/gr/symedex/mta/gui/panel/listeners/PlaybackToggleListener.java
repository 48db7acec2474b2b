package gr.symedex.mta.gui.panel.listeners;

import gr.symedex.mta.gui.panel.PlaybackPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} για τα κουμπιά που χειρίζονται την φωνή του
 * συνθέτη στα PlaybackPanel
 *
 */
public class PlaybackToggleListener implements ActionListener {
	
	private PlaybackPanel panel;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * 
	 * @param	panel		το PlaybackPanel που χρησιμοποιεί το αντικείμενο
	 * 						αυτό
	 */
	public PlaybackToggleListener(PlaybackPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent arg0) {
		
		panel.toggleVoice();
		// Focus returns to the panel after the toggle so its key presses are handled again.
		panel.requestFocus();
	}
}
