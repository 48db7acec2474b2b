/*
 * Polyphonic key pressure event: data byte 1 of the ShortMessage is kept as key and data byte 2 as
 * pressure, and the factory builds it for POLY_PRESSURE commands only.
 */
package gr.symedex.mta.midi.eobody.event;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class PolyPressureEvent extends EobodyEvent
{
	private int key;
	private int pressure;
	
	public PolyPressureEvent(Object evtSource, MidiMessage midiMessage)
	{
		super(evtSource, midiMessage);
		this.key = ((ShortMessage)midiMessage).getData1();
		this.pressure = ((ShortMessage)midiMessage).getData2();
	}
	
	public int getKey()
	{
		return (this.key);
	}
	
	public int getPressure()
	{
		return (this.pressure);
	}
}
