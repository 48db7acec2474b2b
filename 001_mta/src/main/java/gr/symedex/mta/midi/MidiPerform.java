package gr.symedex.mta.midi;

import gr.symedex.mta.audio.Player;
import gr.symedex.mta.midi.receiver.Voice;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Transmitter;

/**
 * Responsible for handling real time performance.
 * Is responsible for listening from one MIDI device and sending messages to an
 * internal software instrument.
 * Incorporating a Voice object it offers special effects to the musician. 
 * Have a look at the Voice class. 
 * @see Voice
 */

public class MidiPerform 
{

	// fields
	/**
	 * MIDI device from where input is received.
	 */
	private MidiDevice inputMidi = null;
	/**
	 * MIDI device where input is sent to be played.
	 */
	private MidiDevice outputMidi = null;
	
	// ports
	/**
	 * Transmitter from inputMIDi to outputMidi.
	 */
	private Transmitter in2outPort = null;
	/**
	 * Transmitter from inputMidi to Voice.
	 */
	private Transmitter in2auxPort = null;

	/** Constructor.
	* Intakes inputMidi information.
	* Instantiates the input device and a software synthesizer device.
	* @param inputMidiInfo device information from ComboBox.
	*/

	public MidiPerform(MidiDevice.Info inputMidiInfo)
	{
		try 
		{
			// If either lookup throws, the exception is only printed and any field not yet
			// assigned stays null, so later calls need both devices to have been found.
			inputMidi = MidiSystem.getMidiDevice(inputMidiInfo);
			outputMidi = MidiSystem.getSynthesizer();
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}

	/** 
	 * Opens up a different MIDI device for input.
	 * @param inputMidiInfo device information from ComboBox.
	 */
	public void switchDevice(MidiDevice.Info inputMidiInfo)
	{
		if ((inputMidi != null))
		{
			// Only an open device is closed here; a closed one is simply replaced by the lookup
			// below.
			if (inputMidi.isOpen())
			{
				inputMidi.close();
				inputMidi = null;
			}
		}
		try 
        {
			inputMidi = MidiSystem.getMidiDevice(inputMidiInfo);
		} 
        catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Opens up a port between input device and the software synthesizer.
	 */
	public void startPerform() 
	{
		try 
		{
			// Both devices are opened before the synthesizer's receiver is requested and wired to
			// the input transmitter.
			in2outPort = inputMidi.getTransmitter();
			inputMidi.open();
			outputMidi.open();
			in2outPort.setReceiver(outputMidi.getReceiver());
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}
	
	/** Exert stop performance.
	* Closes device streaming.
	*/
	public void stopPerform() 
	{
		inputMidi.close();
		outputMidi.close();
		// Closing the input closes its transmitters, so the voice is off after a restart.
		in2auxPort = null;
	}
	
	/**
	 * Toggles (singleton) voice modulator.
	 */
	public void toggleVoice()
	{
		// Voice can be toggled only while the input device is open; a non-null in2auxPort means a
		// Voice is attached.
		if(inputMidi == null) return;
		if(!inputMidi.isOpen()) return;
					if (in2auxPort == null) enableVoice();
			else disableVoice();
	}

	/**
	 * Registers a voice modulator at the device's output.
	 */

	private void enableVoice()
	{
		try 
		{
			// A second transmitter on the same input, so Voice receives the same messages the
			// synthesizer plays.
			in2auxPort = inputMidi.getTransmitter();
			in2auxPort.setReceiver(new Voice(new Player()));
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
		// Null marks the voice as off, so the next toggle enables it again.
		if (in2auxPort != null) in2auxPort.close();
		in2auxPort = null;
	}
	
}
