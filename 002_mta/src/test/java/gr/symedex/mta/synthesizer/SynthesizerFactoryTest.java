package gr.symedex.mta.synthesizer;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * How SynthesizerFactory reads a presets file: numbering, synth names and parameter values.
 */
class SynthesizerFactoryTest {

	@TempDir
	Path dir;

	@AfterEach
	void tearDown() {
		SynthEngine.stopAllSynthesizers();
		SynthEngine.removeAllSynthesizers();
	}

	/** Loads the sample presets with the first occurrence of from replaced by to. */
	void load(String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(Paths.get("presets.properties")), "ISO-8859-1");
		Path file = dir.resolve("presets.properties");
		Files.write(file, text.replaceFirst(from, to).getBytes("ISO-8859-1"));
		new SynthesizerFactory(file.toString());
	}

	@Test
	void numberingAndNamesDecideWhichSynthsAreBuilt() throws Exception {
		// a gap in the numbering ends the list
		load("synth.2.name", "synth.3.name");
		assertEquals(1, SynthEngine.getNoSynths());
		assertInstanceOf(AMSynthesizer.class, SynthEngine.getSynthesizer(1));
		tearDown();

		// an unknown name builds nothing, and the next synth keeps its own number
		load("=AMSynthesizer", "=OtherSynthesizer");
		assertEquals(1, SynthEngine.getNoSynths());
		assertInstanceOf(FMSynthesizer.class, SynthEngine.getSynthesizer(2));
		tearDown();

		// an unknown representation leaves the parameter linear
		load("=exponential", "=logarithmic");
		assertEquals(SynthParameter.LINEAR_REPRESENTATION,
				SynthEngine.getSynthesizer(1).getParameter("carFreq").getRepresentation());
		assertEquals(SynthParameter.EXPONENTIAL_REPRESENTATION,
				SynthEngine.getSynthesizer(2).getParameter("carFreq").getRepresentation());
	}

	@Test
	void badValuesEndTheLoadAndAMissingFileBuildsNothing() throws Exception {
		assertThrows(NumberFormatException.class, () -> load("min=100", "min=low"));
		assertThrows(NumberFormatException.class, () -> load("defaultvalue=2", "defaultvalue=two"));
		assertEquals(0, SynthEngine.getNoSynths());
		// a synth built before the bad value stays
		assertThrows(NullPointerException.class, () -> load("synth.2.param.4.max=1", ""));
		assertEquals(1, SynthEngine.getNoSynths());
		tearDown();

		new SynthesizerFactory(dir.resolve("none.properties").toString());
		assertEquals(0, SynthEngine.getNoSynths());
	}
}
