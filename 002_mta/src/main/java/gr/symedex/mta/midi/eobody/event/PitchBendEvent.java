/*
 * Pitch bend event with one 14-bit value built from two data bytes.
 */
package gr.symedex.mta.midi.eobody.event;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class PitchBendEvent extends EobodyEvent
{
	private int value;
	
	public PitchBendEvent(Object evtSource, MidiMessage midiMessage)
	{
		super(evtSource, midiMessage);
		// Byte 1 gives the low 7 bits: data1=0, data2=64 yields 64<<7 = 8192.
		this.value = (( ((ShortMessage)midiMessage).getData1() & 0x7F ) | (( ((ShortMessage)midiMessage).getData2() & 0x7F ) << 7));
	}
	
	public int getValue()
	{
		return (this.value);
	}
}
