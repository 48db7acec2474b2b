package gr.symedex.mta.midi;

import gr.symedex.mta.audio.Player;
import gr.symedex.mta.midi.receiver.Recorder;
import gr.symedex.mta.midi.receiver.Voice;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Transmitter;

/**
 * Handles the recording and (File) storing of a music performance in a file process. 
 * The activity is delineated by getting events from MIDI device source and
 * sending them to MIDI target.
 * A quintessential part of MidiRecord is the Recorder receiver.<br>
 * Voice is disabled by default.
 * @see Recorder
 * @see Voice
 */
public class MidiRecord {
	
	// fields
	/**
	* Input device reference.
	*/
	private MidiDevice inputMidi;
	/**
	* Playback port reference.
	*/
	private MidiDevice outputMidi;
	
	// channels
	private Transmitter in2outPort;
	private Transmitter in2recPort;
	private Transmitter in2auxPort;
	
	/**
	* (Rec-file) reference. */
	private File outMidi;
	
	/**
	* Memory allocation for incoming messages.
	*/
	private Sequence recordSequence;
	
	/**
	* Midi recording class for listening to midi messages and saving them.
	*@param inputMidiInfo selected device info for opening.
	*@param outputMidiRecord file reference for saving actions.
	**/
	public MidiRecord(MidiDevice.Info inputMidiInfo,File outputMidiRecord)
	{
		// set fields to null
		inputMidi = null;
		// Fields start null so a failed lookup leaves them null.
		outputMidi = null;	
		recordSequence = null;
		// open instances
		try 
		{
			inputMidi = MidiSystem.getMidiDevice(inputMidiInfo);
			outputMidi = MidiSystem.getSynthesizer();			
			outMidi = outputMidiRecord;		
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}

	/** Exert start record.
	* Handles attaching other receivers to input MIDI source in real time.
	* Ports <code>in2outPort, in2recPort</code> extracted from <code>inputMidi</code> with receivers attached for storing and playback to the synthesizer.
	* @see Recorder
	*/
	public void startRecord(int tempo) 
	{
		try 
		{
			// With PPQ division, tempo is used as the resolution in ticks per quarter
			// note; Recorder derives its timing from this resolution.
			recordSequence = new Sequence(Sequence.PPQ, tempo);
			in2outPort = inputMidi.getTransmitter();
			// Two transmitters on the same input: one feeds the synthesizer and one the Recorder,
			// so each message is both heard and stored.
			in2recPort = inputMidi.getTransmitter();
			inputMidi.open();
			outputMidi.open();
			in2outPort.setReceiver(outputMidi.getReceiver()); //mutiple receiver scheme
			in2recPort.setReceiver(new Recorder(recordSequence));
		}
		catch (InvalidMidiDataException e) 
		{
			e.printStackTrace();
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
			inputMidi.close();
			outputMidi.close();
		}
	}

	/** 
	* End the record.
	* Dumps selected sequence <code>recordSequence</code> to <code>outMidi</code> file
	* then deallocates its memory.
	* End of MIDI streaming. 
	* */
	public void stopRecord()
	{
		try 
		{
			// File type 1 is a multi-track MIDI file. The devices are closed and the sequence is
			// dropped even if writing throws.
			MidiSystem.write(recordSequence, 1, outMidi);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		inputMidi.close();
		outputMidi.close();
		recordSequence = null;
	}
	
	/** Exert stop record, without saving result recording.
	* Closes device without checks.
	*/
	public void abortRecord()
	{
		// Closes both devices and drops the sequence without writing the file.
		inputMidi.close();
		outputMidi.close();
		recordSequence = null;
	}
	
	/**
	 * Toggles (singleton) voice modulator.
	 */
	public void toggleVoice()
	{
		System.out.println("P**tsa");
		// There is no open-state check here, unlike the playback and perform classes; a non-null
		// in2auxPort means a Voice is attached.
		if (in2auxPort == null) enableVoice();
		else disableVoice();
	}

	/**
	 * Registers a voice modulator on a new transmitter of the input device.
	 */
	private void enableVoice()
	{
		try 
		{
			// Another transmitter on the input, so Voice gets the same messages as the synthesizer
			// and the Recorder.
			in2auxPort = inputMidi.getTransmitter();
			in2auxPort.setReceiver(new Voice(new Player()));
			System.out.println("enabled");
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Terminates (unregisters) voice modulator.
	 */
	private void disableVoice()
	{
		if (in2auxPort != null) in2auxPort.close();
		System.out.println("dsabled");
		// Null marks the voice as off, so the next toggle enables it again.
		in2auxPort = null;
	}	
}
