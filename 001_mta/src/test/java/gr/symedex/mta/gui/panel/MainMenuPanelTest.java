/*
 * Drives the main menu's four screens with simulated key presses and checks the effects on MIDI
 * devices, sequencers, files in mymidi and the sounds asked for. setUp puts a RecordingPlayer into
 * the shared Sounds singleton by reflection, so every help or error sound is logged by path and
 * never played, then builds a fresh MainMenuPanel. press calls each registered KeyListener
 * directly, so a screen reacts at once on the test thread, visible or not. The field helper reads
 * private model state, such as the playback sequencer, that the panels do not expose.
 */
package gr.symedex.mta.gui.panel;

import static org.junit.jupiter.api.Assertions.*;

import gr.symedex.mta.audio.Player;
import gr.symedex.mta.audio.Sounds;
import gr.symedex.mta.midi.receiver.Recorder;
import gr.symedex.mta.midi.receiver.Voice;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of part 001, driven by key presses on the screens as the main menu joins them.
 */
class MainMenuPanelTest {

	/**
	 * Overrides play so no thread is started and the delay is skipped; each requested path is only
	 * appended to played.
	 */
	static class RecordingPlayer extends Player {
		/**
		 * A copy-on-write list can take an add from another thread while the test reads it,
		 * without a ConcurrentModificationException.
		 */
		final List<String> played = new CopyOnWriteArrayList<String>();
		@Override
		public void play(String file) {
			played.add(file);
		}
	}

	MainMenuPanel menu;
	/**
	 * JUnit makes a new instance for each test method by default, so played starts empty in every
	 * test.
	 */
	RecordingPlayer sounds = new RecordingPlayer();

	@BeforeEach
	void setUp() throws Exception {
		// Sounds is a singleton that outlives each test, so its private player is replaced before
		// every test, not once.
		Field player = Sounds.class.getDeclaredField("player");
		player.setAccessible(true);
		player.set(Sounds.getInstance(), sounds);
		// keyZeroTogglesSpokenHelpOnEachScreen flips this shared flag; resetting it keeps help
		// sounds out of the played list that other tests compare exactly.
		Sounds.getInstance().toggleHelp = false;
		menu = new MainMenuPanel();
	}

	static void press(Component c, int keyCode) {
		// Time and modifiers are 0 and there is no key char; only keyPressed is called, so a
		// listener that acts on keyReleased or keyTyped is not reached.
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : c.getKeyListeners())
			l.keyPressed(e);
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field declared in a
		// superclass throws NoSuchFieldException.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** @return true while the playback screen's sequencer is running */
	static boolean playing(PlaybackPanel panel) throws Exception {
		// Before any file is opened the model holds no playback object, which counts as not
		// playing.
		Object playback = field(panel.model, "playback");
		return playback != null && ((Sequencer) field(playback, "inputMidi")).isRunning();
	}

	/** Opens the keyboard screen, moves to the stand-in input and selects it with Enter. */
	MidiDevice selectMidisport() throws Exception {
		menu.open(0);
		assertTrue(menu.keyboardPanel.isVisible());
		// Steps down at most 20 times until the current device's name matches; if none matches,
		// Enter selects whatever is current and the next assertion fails.
		for (int i = 0; i < 20 && !menu.keyboardPanel.model.getCurrent().getName().contains("MIDISPORT"); i++)
			press(menu.keyboardPanel, KeyEvent.VK_DOWN);
		press(menu.keyboardPanel, KeyEvent.VK_ENTER);
		assertTrue(menu.keyboardPanel.getSelected().getName().contains("MIDISPORT"));
		// The device is fetched through MidiSystem so callers can check its open state and
		// transmitter count.
		return MidiSystem.getMidiDevice(menu.keyboardPanel.getSelected());
	}

	@Test
	void keyboardScreenListsMovesAndSelects() throws Exception {
		menu.open(0);
		MidiDevice.Info first = menu.keyboardPanel.model.getCurrent();
		press(menu.keyboardPanel, KeyEvent.VK_DOWN);
		assertNotEquals(first, menu.keyboardPanel.model.getCurrent());
		press(menu.keyboardPanel, KeyEvent.VK_UP);
		assertEquals(first, menu.keyboardPanel.model.getCurrent());
		press(menu.keyboardPanel, KeyEvent.VK_ESCAPE);
		assertNull(menu.keyboardPanel.getSelected());
		selectMidisport();
	}

	@Test
	void performNeedsADeviceThenPlaysItAndTogglesVoice() throws Exception {
		// With no device selected, open(1) returns early: the screen stays hidden and exactly one
		// error sound is asked for.
		menu.open(1);
		assertFalse(menu.performPanel.isVisible());
		assertEquals(List.of("audiofiles/error.wav"), sounds.played);

		MidiDevice device = selectMidisport();
		menu.open(1);
		assertTrue(device.isOpen());
		int transmitters = device.getTransmitters().size();
		// Each Control press presses the voice button; the first adds one transmitter to the
		// device and the second removes it again.
		press(menu.performPanel, KeyEvent.VK_CONTROL);
		assertEquals(transmitters + 1, device.getTransmitters().size());
		press(menu.performPanel, KeyEvent.VK_CONTROL);
		assertEquals(transmitters, device.getTransmitters().size());
		press(menu.performPanel, KeyEvent.VK_ESCAPE);
		assertFalse(device.isOpen());
	}

	@Test
	void playbackOpensOnlyAnExistingFileAndPauses() throws Exception {
		menu.open(2);
		PlaybackPanel panel = menu.playbackPanel;
		// leaving before playback started keeps the screen ready to open a file
		press(panel.fileField, KeyEvent.VK_ENTER);
		// Enter on the empty field has just ended the first visit; reopening checks that the
		// screen still accepts a file.
		menu.open(2);
		panel.fileField.setText("no-such-file.mid");
		// Space on the name field opens the named file; a missing file gives the error sound and
		// starts no sequencer.
		press(panel.fileField, KeyEvent.VK_SPACE);
		assertEquals(List.of("audiofiles/error.wav"), sounds.played);
		assertFalse(playing(panel));

		// the failed open leaves the screen ready to open again
		panel.fileField.setText("sample.mid");
		press(panel.fileField, KeyEvent.VK_SPACE);
		assertTrue(playing(panel));
		assertFalse(panel.model.hasEnded());
		// Space on the panel itself, not on the field, pauses the running sequencer.
		press(panel, KeyEvent.VK_SPACE);
		assertFalse(playing(panel));
		press(panel, KeyEvent.VK_CONTROL);
		press(panel, KeyEvent.VK_ESCAPE);
		assertEquals("", panel.fileField.getText());

		// an existing file that is no MIDI file is not played, and nothing escapes the key press
		File invalid = new File("mymidi/invalid-test.mid");
		// The path is relative to the working directory; the file is deleted in finally so a
		// failed assertion leaves nothing behind.
		try {
			Files.write(invalid.toPath(), "not midi".getBytes());
			menu.open(2);
			panel.fileField.setText(invalid.getName());
			press(panel.fileField, KeyEvent.VK_SPACE);
			assertFalse(playing(panel));
			press(panel, KeyEvent.VK_ESCAPE);
		} finally {
			invalid.delete();
		}

		// after leaving, the next visit opens a file again
		menu.open(2);
		panel.fileField.setText("sample.mid");
		press(panel.fileField, KeyEvent.VK_SPACE);
		assertTrue(playing(panel));
		press(panel, KeyEvent.VK_ENTER);
	}

	@Test
	void recordAcceptsOnlyTempo120AndWritesAReadableFile() throws Exception {
		selectMidisport();
		menu.open(3);
		RecordPanel panel = menu.recordPanel;
		panel.tempoField.setText("100");
		// Tempo 100 is refused: the field is cleared and one error sound is logged.
		press(panel.tempoField, KeyEvent.VK_ENTER);
		assertEquals("", panel.tempoField.getText());
		assertEquals(List.of("audiofiles/error.wav"), sounds.played);

		File out = new File("mymidi/record-test.mid");
		try {
			panel.tempoField.setText("120");
			panel.fileField.setText(out.getName());
			press(panel.fileField, KeyEvent.VK_ENTER);
			press(panel, KeyEvent.VK_CONTROL);
			// Waits 1500 ms so messages from the selected input reach the recording before Enter
			// on the panel saves it.
			Thread.sleep(1500);
			press(panel, KeyEvent.VK_ENTER);
			Sequence recorded = MidiSystem.getSequence(out);
			// A track always ends with an end-of-track event, so more than one event means at
			// least one message was recorded.
			assertTrue(recorded.getTracks()[0].size() > 1, "recorded events");
			assertEquals("", panel.tempoField.getText());
		} finally {
			out.delete();
		}

		// messages 3 ms apart (0.72 ticks at 120) keep their spacing instead of collapsing on one tick
		Sequence sequence = new Sequence(Sequence.PPQ, 120);
		// At PPQ 120 and 120 beats per minute there are 240 ticks per second, so 3 ms is 0.72
		// ticks; the eleven messages span 30 ms, which is 7.2 ticks, and a track length of 7 shows
		// the last one kept its offset from the first.
		Recorder recorder = new Recorder(sequence);
		for (int i = 0; i <= 10; i++)
			recorder.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 90), 1000000 + 3000 * i);
		assertEquals(7, sequence.getTracks()[0].ticks());
	}

	@Test
	void keyZeroTogglesSpokenHelpOnEachScreen() {
		// Screens and help file names are in matching order.
		Component[] screens = {menu.keyboardPanel, menu.performPanel, menu.playbackPanel, menu.recordPanel};
		String[] help = {"help_midikeyboard", "help_perform", "help_playback", "help_record"};
		for (int i = 0; i < screens.length; i++) {
			sounds.played.clear();
			// The first press turns help on and asks for that screen's help file once, which must
			// exist on disk; the second turns it off and asks for nothing more, so each pass
			// leaves the shared flag false.
			press(screens[i], KeyEvent.VK_0);
			assertTrue(Sounds.getInstance().toggleHelp);
			assertEquals(List.of("audiofiles/" + help[i] + ".wav"), sounds.played);
			assertTrue(new File(sounds.played.get(0)).isFile());
			press(screens[i], KeyEvent.VK_0);
			assertFalse(Sounds.getInstance().toggleHelp);
			assertEquals(1, sounds.played.size());
		}
	}

	@Test
	void voiceSpeaksNotesAndChordsFromExistingWavs() throws Exception {
		RecordingPlayer player = new RecordingPlayer();
		// Voice is given the recording player directly, not through Sounds.
		Voice voice = new Voice(player);
		// A timestamp of -1 means the message carries no time.
		voice.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 61, 90), -1);
		voice.send(new ShortMessage(ShortMessage.NOTE_OFF, 0, 61, 0), -1);
		for (int key : new int[] {57, 60, 64})
			voice.send(new ShortMessage(ShortMessage.NOTE_ON, 0, key, 90), -1);
		// A NOTE_ON with velocity 0 counts as a note off; the single note and the three held keys
		// together give two files in all, the chord's last.
		voice.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 57, 0), -1);
		assertEquals(2, player.played.size());
		assertTrue(player.played.get(1).endsWith("minore.wav"), player.played.get(1));
		for (String file : player.played)
			assertTrue(new File(file).isFile(), file);
	}
}
