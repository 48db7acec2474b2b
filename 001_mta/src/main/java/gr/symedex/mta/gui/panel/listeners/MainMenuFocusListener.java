package gr.symedex.mta.gui.panel.listeners;

import gr.symedex.mta.gui.panel.MainMenuPanel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * {@code FocusListener} που εντοπίζει την λήψη του focus από την αρχική σελίδα
 * ώστε να μεταβαίνει το focus στο αντίστοιχο menuItem
 *
 */
public class MainMenuFocusListener implements FocusListener {
	
	private MainMenuPanel panel;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 * 
	 * @param	panel		το MainMenuPanel που χρησιμοποιεί το αντικείμενο αυτό
	 */
	public MainMenuFocusListener(MainMenuPanel panel) {
		this.panel = panel;
	}

	/**
	 * Whenever this panel gains focus it pushes focus back to the previous component, so the panel
	 * itself never holds it.
	 */
	public void focusGained(FocusEvent arg0) {
		panel.transferFocusBackward();		
	}

	public void focusLost(FocusEvent arg0) {
	}
}
