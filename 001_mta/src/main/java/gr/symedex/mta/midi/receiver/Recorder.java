package gr.symedex.mta.midi.receiver;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

/**
 * Recorder for the session data streaming.
 * A receiver is a listener object that is invoked when a MidiMessage has been
 * (or is being) received by a synthesizer, sequencer or MidiDevice.<br>
 * If using multiple receiver scheme, pay special attention on which receiver is selected.
 * @see MidiRecord
 */

public class  Recorder implements Receiver 
{
	// fields
	/**
	 * Track for in order playback.
	 */
	private Track track;
	
	/**
	 * Time measurement in the correct units for MIDI playback con-version.
	 */
	private double ticksPerMillisecond;
	
	/**
	 * timer for recorder last access.
	 */
	private long prevTime = 0;
	
	/**
	 * MIDI time measurement to suit the software synthesizer.
	 */
	private double totalTicks = 0;
	
	/**Constructor.
	 * Instantiates a track and computes the ticksPerMillisecond value.
	 * @param s Sequence to load.
	 */
	public Recorder(Sequence s) 
	{ 
		track = s.createTrack();
		// The resolution is also taken as beats per minute:
		// resolution 120 gives 120*120/60000 = 0.24.
		ticksPerMillisecond = ((double) s.getResolution() * s.getResolution()) / 60000.0;
	}
	
	/**
	 * Closes receiver device.
	 */
    public void close() 
    {
    	// send must not be called after close, since the track is gone.
    	track = null;
    }
    /**
     * Records message sent.
     * Initiates the message timestamp and the time ellapsed between the last send.
     * Assigns message to track.
     * @param message message to schedule.
     * @param timeStamp
     */
    public void send(MidiMessage message, long timeStamp) 
    {
    	// Timestamps are in microseconds, so dividing by 1000 gives milliseconds. The first
    	// message lands at tick 0. Fractional ticks are carried and only the event's tick is
    	// truncated. For example, 0.24 ticks/ms and a 500000 microsecond gap add 120 ticks.
    	if (prevTime != 0) totalTicks += ticksPerMillisecond * (timeStamp - prevTime) / 1000.0;
    	track.add(new MidiEvent(message, (long) totalTicks));
    	prevTime = timeStamp;
    }
}
