/*
 * Note-on event storing data byte 1 as key and data byte 2 as velocity; it is built for every
 * NOTE_ON command, velocity 0 included, so listeners get no conversion to note-off.
 */
package gr.symedex.mta.midi.eobody.event;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class NoteOnEvent extends EobodyEvent
{
	private int key;
	private int velocity;

	public NoteOnEvent(Object evtSource, MidiMessage midiMessage)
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
