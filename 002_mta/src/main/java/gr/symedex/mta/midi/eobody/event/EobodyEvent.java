/*
 * Base for the controller events: it keeps the raw MIDI message beside the EventObject source, and
 * each subclass reads its data bytes from that message in its constructor.
 */
package gr.symedex.mta.midi.eobody.event;

import java.util.EventObject;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class EobodyEvent extends EventObject
{
	Object evtSource;

	MidiMessage midiMessage;
	
	public EobodyEvent(Object evtSource, MidiMessage midiMessage)
	{
		super(evtSource);
		this.midiMessage = midiMessage;
	}
	
	/**
	 * Returns the MIDI channel of the message, or -1 if it is not a {@code ShortMessage}.
	 */
	public int getChannel()
	{
		int channel;
		
		// Channel numbers from a ShortMessage run 0 to 15.
		if (midiMessage instanceof ShortMessage)
			channel = ((ShortMessage)midiMessage).getChannel();
		else
			channel = -1;
		return (channel);
	}
}
