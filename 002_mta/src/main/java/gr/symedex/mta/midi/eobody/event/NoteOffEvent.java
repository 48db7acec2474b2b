/*
 * Note-off event holding the ShortMessage's data byte 1 as key and data byte 2 as velocity; a
 * non-ShortMessage makes the constructor throw ClassCastException.
 */
package gr.symedex.mta.midi.eobody.event;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class NoteOffEvent extends EobodyEvent
{
	private int key;
	private int velocity;
	
	public NoteOffEvent(Object evtSource, MidiMessage midiMessage)
	{
		super(evtSource, midiMessage);
		this.key = ((ShortMessage)midiMessage).getData1();
		this.velocity = ((ShortMessage)midiMessage).getData2();
	}
	
	public int getKey()
	{
		return (this.key);
	}
	
	public int getVelocity()
	{
		return (this.velocity);
	}
}
