package gr.symedex.mta.gui;

import gr.symedex.mta.gui.panel.MainMenuPanel;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Το κύριο παράθυρο του προγράμματος με την αρχική σελίδα
 *
 */
public class MainWindow extends JFrame {

	private static final long serialVersionUID = 1L;
	
	MainMenuPanel menu;
	
	/**
	 * Μέθοδος constructor αυτής της κλάσης
	 */
	public MainWindow() {
		super("MTA");
		menu = new MainMenuPanel();
		add(menu);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(500, 300);
	}
	
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MainWindow window = new MainWindow();
				window.setVisible(true);
				// Το πρώτο menuItem παίρνει το focus όταν φανεί το παράθυρο
				window.menu.getComponent(0).requestFocusInWindow();
			}
		});
	}
}
