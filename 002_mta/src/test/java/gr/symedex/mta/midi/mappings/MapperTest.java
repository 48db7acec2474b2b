package gr.symedex.mta.midi.mappings;

import static javax.sound.midi.ShortMessage.*;
import static org.junit.jupiter.api.Assertions.*;

import gr.symedex.mta.midi.eobody.setup.EobodyConnector;
import gr.symedex.mta.synthesizer.SynthEngine;
import gr.symedex.mta.synthesizer.SynthParameter;
import gr.symedex.mta.synthesizer.SynthesizerFactory;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * How Mapper decodes the messages its event factory receives and scales them into a mapped
 * parameter. Channel 5 is used, which the stand-in device's file leaves alone.
 */
class MapperTest {

	Mapper mapper;
	SynthParameter modFreq; // linear 0..20
	SynthParameter carFreq; // exponential 100..1000

	@BeforeEach
	void setUp() throws Exception {
		new SynthesizerFactory("presets.properties");
		mapper = new Mapper();
		modFreq = SynthEngine.getSynthesizer(1).getParameter("modFreq");
		carFreq = SynthEngine.getSynthesizer(1).getParameter("carFreq");
	}

	@AfterEach
	void tearDown() {
		mapper.closeDevice();
		SynthEngine.stopAllSynthesizers();
		SynthEngine.removeAllSynthesizers();
	}

	double send(SynthParameter target, ShortMessage message) {
		mapper.updateMapping(5, target);
		mapper.getEventFactory().send(message, -1);
		return target.getValue();
	}

	double send(SynthParameter target, int command, int data1, int data2) throws Exception {
		return send(target, new ShortMessage(command, 4, data1, data2));
	}

	@Test
	void valuesScaleLinearlyOrExponentiallyIntoTheRange() throws Exception {
		assertEquals(20, send(modFreq, CONTROL_CHANGE, 1, 127), 1e-9);
		assertEquals(0, send(modFreq, CONTROL_CHANGE, 1, 0), 1e-9);
		assertEquals(100, send(carFreq, CONTROL_CHANGE, 1, 0), 1e-9);
		assertEquals(1000, send(carFreq, CONTROL_CHANGE, 1, 127), 1e-9);
		// a centred pitch bend is 63.5, half way through the decade
		assertEquals(100 * Math.sqrt(10), send(carFreq, PITCH_BEND, 0, 64), 1e-9);
	}

	@Test
	void eachMessageTypeGivesItsOwnValue() throws Exception {
		double step = 20 / 127.0;
		assertEquals(64 * step, send(modFreq, CHANNEL_PRESSURE, 64, 0), 1e-9);
		assertEquals(30 * step, send(modFreq, POLY_PRESSURE, 60, 30), 1e-9);
		assertEquals(60 * step, send(modFreq, NOTE_ON, 60, 100), 1e-9);
		assertEquals(50 * step, send(modFreq, NOTE_OFF, 50, 0), 1e-9);
		assertEquals(10 * step, send(modFreq, PROGRAM_CHANGE, 10, 0), 1e-9);
		// the low seven bits come first: 127, 127 is the top of the 14-bit bend
		assertEquals(20 * 16383 / 16384.0, send(modFreq, PITCH_BEND, 127, 127), 1e-9);

		// other channels and system messages leave the parameter alone
		assertEquals(20 * 16383 / 16384.0, send(modFreq, new ShortMessage(CONTROL_CHANGE, 3, 1, 0)), 1e-9);
		assertEquals(20 * 16383 / 16384.0, send(modFreq, new ShortMessage(TIMING_CLOCK)), 1e-9);
	}

	@Test
	void connectorOpensTheControllerInput() throws Exception {
		mapper.closeDevice();
		assertTrue(new EobodyConnector().contactEobody());
		for (MidiDevice.Info info : MidiSystem.getMidiDeviceInfo())
			if (info.getName().equals("In-A USB MIDISPORT 2x2"))
				assertTrue(MidiSystem.getMidiDevice(info).isOpen());
	}
}
