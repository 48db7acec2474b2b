package gr.symedex.mta.midi;

import gr.symedex.mta.audio.Player;
import gr.symedex.mta.midi.receiver.Voice;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Transmitter;

/**
 * Handles the playback of a MIDI file.
 * Creates a Transmitter for the information interchange between the
 * producer (Sequencer) and the consumer (Synthesizer).<br>
 * Voice features only singleton implementation.  
 * @see Voice
 */
public class MidiPlayback {

	/**
	 * MIDI sequencer device.
	 * Asset for the MIDI playback.
	 */
	private Sequencer inputMidi; 
	
	/**
	 * MIDI synthesizer, the consumer of the midi streaming from <<inputMidi>>.
	 */
	private MidiDevice outputMidi; 
	
	// port
	/**
	 * Transmitter from inputMidi to outputMidi.
	 */
    private Transmitter in2outPort;
    /**
     * Transmitter from inputMidi to Voice.
     * Optional voice receiver.
     */
	private Transmitter in2auxPort;
	
	/*
	 * Pointer to midi file describing the content played.
	 */
	private File inMidi; 
	

	/** Constructor.
	* Instantiates software sequencer and synthesizer devices.
	* @param inputMidiPlayback File reference.
	*/
	public MidiPlayback(File inputMidiPlayback){
        // Fields start null so a failed lookup leaves them null; inMidi is set only if both
        // devices were found.
        in2outPort = null;
        in2auxPort = null;
		inputMidi = null;
		outputMidi = null;
		try 
		{
			inputMidi = MidiSystem.getSequencer();
			
			outputMidi = MidiSystem.getSynthesizer();			
			inMidi = inputMidiPlayback;		
			
    		
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}


	/** 
	 * Exect start of play.
	 * Opens up ports.
	 */
	
	public void startPlayback(){
		try 
		{
			// The file is parsed first, so an unreadable or invalid file throws before any device
			// is opened.
			inputMidi.setSequence(MidiSystem.getSequence(inMidi));
			in2outPort = inputMidi.getTransmitter();
			inputMidi.open();
			outputMidi.open();
			in2outPort.setReceiver(outputMidi.getReceiver()); //direct to note
			inputMidi.start();
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Exert stop playback.
	* closes device without checks.
	*/
	public void stopPlayback(){
		inputMidi.close();
		outputMidi.close();
	}


	/**
	 * Method to execute playback status toggle.
	 * Stops the sequencer if running, otherwise starts it.
	 */
	public void pauseResume(){
		if(inputMidi == null) return;
		if(!inputMidi.isOpen()) return;
		// Sequencer.stop keeps the current position, so start resumes where playback paused.
		if(inputMidi.isRunning()) inputMidi.stop();
		else inputMidi.start();

	}

	/**
	 * Initialization before voice state set.
	 * @param vocalState Boolean of vocalState.
	 */
	public void initializeVoice(boolean vocalState){
		// Unlike toggleVoice, this applies the state without checking whether the sequencer is
		// open.
		if(vocalState) enableVoice();
		else disableVoice();
	}

	/**
	 * Voice registration.
	 * checks if registrated then initiates voice.
	 */
	public void toggleVoice(){
		if(inputMidi == null) return;
		if(!inputMidi.isOpen()) return;
					if (in2auxPort == null) enableVoice();
			else disableVoice();
	}


	/**
	 * Midi playback status state.
	 * @return <code>true</code> if there is no sequencer, otherwise whether the <code>inputMidi</code> sequencer is not running.
	 */
	public boolean hasEnded(){
		if(inputMidi == null) return true;
		return !inputMidi.isRunning();
	}



	/**
	 * Register Voice on top of Playback.
	 */

	private void enableVoice()
	{
		try 
		{
			// A second transmitter of the sequencer, so Voice hears the same events as the
			// synthesizer.
			in2auxPort = inputMidi.getTransmitter();
			in2auxPort.setReceiver(new Voice(new Player()));
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * UnRegister Voice on top of Playback.
	 * Sets to null pointer.
	 */
	private void disableVoice()
	{
		// Null marks the voice as off, so the next toggle enables it again.
		if (in2auxPort != null) in2auxPort.close();
		in2auxPort = null;
	}

	
}
