/*
 * Program change event; only data byte 1 is kept, as the program number, since this message
 * carries one data byte.
 */
package gr.symedex.mta.midi.eobody.event;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class ProgramChangeEvent extends EobodyEvent
{
	private int program;

	public ProgramChangeEvent(Object evtSource, MidiMessage midiMessage)
	{
		super(evtSource, midiMessage);
		this.program = ((ShortMessage)midiMessage).getData1();
	}
	
	public int getProgram()
	{
		return (this.program);
	}
}
