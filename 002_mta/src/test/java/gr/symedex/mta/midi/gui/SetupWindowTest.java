/*
 * Works the setup window through its own buttons, fields, lists and tabs, then checks the synth
 * engine, the mapper's mappings and the monitor panel. SynthEngine keeps its synths in static
 * state, so tearDown closes the mapper's device, stops and removes every synth and disposes all
 * windows, leaving the next test empty. A modal dialog blocks the test thread inside doClick, so
 * answer must be called before the click that opens one; its helper thread finds the showing
 * dialog and acts on it on the event thread. presets.properties and mappings.properties are read
 * relative to the working directory.
 */
package gr.symedex.mta.midi.gui;

import static org.junit.jupiter.api.Assertions.*;

import gr.symedex.mta.midi.mappings.ControllerChannel;
import gr.symedex.mta.synthesizer.AMSynthesizer;
import gr.symedex.mta.synthesizer.AbstractSensorSynthesizer;
import gr.symedex.mta.synthesizer.FMSynthesizer;
import gr.symedex.mta.synthesizer.SynthEngine;
import gr.symedex.mta.synthesizer.SynthParameter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the "Setup Presets & Mappings" window, driven through its own controls.
 */
class SetupWindowTest {

	SetupWindow window;
	SetupHandler handler;

	@BeforeEach
	void setUp() {
		// A new window for every test; its setupHandler is kept for direct access to the wizard's
		// fields and buttons.
		window = new SetupWindow();
		handler = window.setupHandler;
	}

	@AfterEach
	void tearDown() {
		// The device is closed before the synths are stopped and removed.
		window.mapper.closeDevice();
		SynthEngine.stopAllSynthesizers();
		SynthEngine.removeAllSynthesizers();
		// Disposes every window, including any dialog a failed test left open.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/** Answers the next modal dialog, on the event thread, while the test thread waits in it. */
	static void answer(Consumer<Container> action) {
		// Polls every 50 ms up to 200 times, about 10 seconds; if no dialog shows by then, the
		// thread ends without acting.
		Thread t = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						// The action runs on the event thread, which a modal dialog keeps
						// dispatching while the test thread waits inside it.
						SwingUtilities.invokeLater(() -> action.accept(((JDialog) w).getContentPane()));
						// Stops after the first dialog, so each call answers exactly one dialog.
						return;
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread, so a poller that is still waiting does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Depth-first search in component order; it returns the first match, even one nested in inner
	 * containers, or null.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	static void reply(Container c, int option) {
		// Setting the value closes the option pane's dialog, and the call that showed it returns
		// this option.
		find(c, JOptionPane.class).setValue(option);
	}

	void loadPresets() {
		window.fileText.setText("presets.properties");
		window.loadButton.doClick();
	}

	/** Fills the wizard's min, max and value fields of modFreq, modAmp, carFreq and carAmp. */
	void fill(String... values) {
		// Twelve fields in min, max, value order for each of the four parameters; values needs at
		// least twelve entries and any extras are ignored.
		JTextField[] fields = {handler.modFreqMinField, handler.modFreqMaxField, handler.modFreqValueField,
				handler.modAmpMinField, handler.modAmpMaxField, handler.modAmpValueField,
				handler.carFreqMinField, handler.carFreqMaxField, handler.carFreqValueField,
				handler.carAmpMinField, handler.carAmpMaxField, handler.carAmpValueField};
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(values[i]);
	}

	void addFmSynth(String carFreqValue) {
		window.addButton.doClick();
		handler.fmRadio.doClick();
		handler.okTypeButton.doClick();
		// carFreq's range here is 100 to 1000, so a value of 2000 is beyond its max while 220 is
		// accepted.
		fill("1", "1000", "110", "0", "500", "100", "100", "1000", carFreqValue, "0", "1", "0.5");
		handler.okParameterButton.doClick();
	}

	@Test
	void loadPresetsFileCreatesItsSynthsOnce() throws Exception {
		loadPresets();
		loadPresets();
		// The file was loaded twice, yet there are still two synths and two combo entries.
		assertEquals(2, SynthEngine.getNoSynths());
		assertEquals(2, window.synthTargetCombo.getItemCount());
		assertInstanceOf(AMSynthesizer.class, SynthEngine.getSynthesizer(1));
		assertInstanceOf(FMSynthesizer.class, SynthEngine.getSynthesizer(2));
		assertEquals(220, SynthEngine.getSynthesizer(2).getParameter("carFreq").getValue());
		assertEquals(SynthParameter.EXPONENTIAL_REPRESENTATION,
				SynthEngine.getSynthesizer(1).getParameter("carFreq").getRepresentation());
	}

	@Test
	void manageNowAddsEditsAndClearsSynths() throws Exception {
		window.nowRadio.doClick();
		// a value beyond its max is refused with a message and adds nothing
		answer(c -> reply(c, JOptionPane.OK_OPTION));
		// The answer is registered before this click because the refusal message is modal.
		addFmSynth("2000");
		assertEquals(0, window.synthList.getItemCount());

		addFmSynth("220");
		assertEquals(1, window.synthList.getItemCount());
		assertEquals("synth.1", window.synthList.getItemAt(0));
		AbstractSensorSynthesizer fm = SynthEngine.getSynthesizer(1);
		assertInstanceOf(FMSynthesizer.class, fm);
		assertTrue(window.editButton.isEnabled());

		window.synthList.setSelectedIndex(0);
		window.editButton.doClick();
		// The edit dialog shows the current value as decimal text, "220.0" for 220.
		assertEquals("220.0", handler.carFreqValueField.getText());
		handler.carFreqValueField.setText("330");
		handler.okEditParameterButton.doClick();
		assertEquals(330, fm.getParameter("carFreq").getValue());

		// a value beyond its max, or text that is no number, is not reported as an update, and
		// the edit dialog closes
		PrintStream stdout = System.out;
		// System.out is captured to check that no update message is printed, and restored in
		// finally so later output still reaches the console.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			for (String value : new String[] {"2000", "abc"}) {
				window.editButton.doClick();
				handler.carFreqValueField.setText(value);
				handler.okEditParameterButton.doClick();
				assertFalse(handler.parameterDialog.isShowing());
			}
		} finally {
			System.setOut(stdout);
		}
		assertFalse(printed.toString().contains("Synth Parameters Updated"), printed.toString());

		// No keeps the synths, Yes removes them
		answer(c -> reply(c, JOptionPane.NO_OPTION));
		// Clear asks for confirmation; No keeps the one synth, and Yes removes it, empties the
		// list and disables Edit.
		window.clearButton.doClick();
		assertEquals(1, SynthEngine.getNoSynths());
		answer(c -> reply(c, JOptionPane.YES_OPTION));
		window.clearButton.doClick();
		assertEquals(0, SynthEngine.getNoSynths());
		assertEquals(0, window.synthList.getItemCount());
		assertFalse(window.editButton.isEnabled());

		// choosing "now" again removes the synths, and Edit with them
		addFmSynth("220");
		// Choosing "now" again removes the synth just added.
		window.nowRadio.doClick();
		assertEquals(0, window.synthList.getItemCount());
		assertFalse(window.editButton.isEnabled());
	}

	@Test
	void mappingsApplyAndLoadFromFile() throws Exception {
		loadPresets();
		ControllerChannel[] mappings = window.mapper.getMappings();
		// Apply stays disabled until a channel is selected.
		assertFalse(window.applyMappingButton.isEnabled());
		window.channelList.setSelectedIndex(3);
		window.synthTargetCombo.setSelectedIndex(1);
		window.applyMappingButton.doClick();
		// The array fetched before applying now holds the new target, so applying updates it in
		// place.
		assertSame(SynthEngine.getSynthesizer(2), mappings[3].getMapTarget());

		window.channelList.setSelectedIndex(4);
		window.isParameterRadio.doClick();
		window.synthTargetCombo.setSelectedIndex(0);
		// The first synth offers three parameters; index 2 is carFreq.
		assertEquals(3, window.parameterTargetCombo.getItemCount());
		window.parameterTargetCombo.setSelectedIndex(2);
		window.applyMappingButton.doClick();
		assertSame(SynthEngine.getSynthesizer(1).getParameter("carFreq"), mappings[4].getMapTarget());

		answer(c -> {
			JFileChooser chooser = find(c, JFileChooser.class);
			// An absolute path, so the chooser's current directory does not matter.
			chooser.setSelectedFile(new File("mappings.properties").getAbsoluteFile());
			chooser.approveSelection();
		});
		window.loadMapButton.doClick();
		// Fetched again after loading, and every check below uses the new array.
		mappings = window.mapper.getMappings();
		assertSame(SynthEngine.getSynthesizer(1), mappings[0].getMapTarget());
		assertSame(SynthEngine.getSynthesizer(2).getParameter("carFreq"), mappings[1].getMapTarget());
		assertSame(SynthEngine.getSynthesizer(1).getParameter("modFreq"), mappings[2].getMapTarget());
		// Channel 3, mapped by hand above, has no target after the file is loaded.
		assertNull(mappings[3].getMapTarget());
	}

	@Test
	void monitorShowsMappingsAndUpdateSetsParameters() throws Exception {
		loadPresets();
		window.channelList.setSelectedIndex(3);
		window.applyMappingButton.doClick();
		window.channelList.setSelectedIndex(4);
		window.isParameterRadio.doClick();
		window.synthTargetCombo.setSelectedIndex(1);
		window.parameterTargetCombo.setSelectedIndex(2);
		window.applyMappingButton.doClick();

		// Tab index 2 is the monitor.
		window.tabs.setSelectedIndex(2);
		MonitorPanel monitor = window.monitorPanel;
		assertEquals("AMSynth", monitor.mappedLabel[3].getText());
		assertTrue(monitor.powerLabel[3].isVisible());
		assertEquals("Not Found", monitor.mappedLabel[0].getText());
		assertTrue(monitor.mappedSlider[4].isVisible());
		// The slider shows ten steps per unit: carFreq 220 reads 2200, and 5000 below sets 500.
		assertEquals(2200, monitor.mappedSlider[4].getValue());

		SynthEngine.getSynthesizer(1).stop();
		// Stopping synth 1 shows "Off" for channel 3, which is mapped to it.
		assertEquals("Off", monitor.powerLabel[3].getText());
		monitor.mappedSlider[4].setValue(5000);
		monitor.updateButton.doClick();
		assertEquals(500, SynthEngine.getSynthesizer(2).getParameter("carFreq").getValue());
	}

	@Test
	void liveInputTogglesSynthsAndDrivesParameters() throws Exception {
		loadPresets();
		window.mapper.loadMappings("mappings.properties");
		AbstractSensorSynthesizer am = SynthEngine.getSynthesizer(1);
		SynthParameter carFreq = SynthEngine.getSynthesizer(2).getParameter("carFreq");
		SynthParameter modFreq = am.getParameter("modFreq");
		Set<Boolean> states = new HashSet<Boolean>();
		Set<Double> carFreqs = new HashSet<Double>();
		Set<Double> modFreqs = new HashSet<Double>();
		// Samples 150 times 20 ms apart, about 3 seconds; live input must turn synth 1 both on and
		// off and move both mapped parameters through more than two values.
		for (int i = 0; i < 150; i++) {
			states.add(am.synthOn());
			carFreqs.add(carFreq.getValue());
			modFreqs.add(modFreq.getValue());
			Thread.sleep(20);
		}
		assertEquals(2, states.size());
		assertTrue(carFreqs.size() > 2, carFreqs.toString());
		assertTrue(modFreqs.size() > 2, modFreqs.toString());
	}
}
