/*
 * Event the factory builds for channel pressure messages; the constructor casts to ShortMessage.
 * That message has one data byte, the pressure, which is also kept as key.
 */
package gr.symedex.mta.midi.eobody.event;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class KeyPressureEvent extends EobodyEvent
{
	private int key;
	private int pressure;
	
	public KeyPressureEvent(Object evtSource, MidiMessage midiMessage)
	{
		super(evtSource, midiMessage);
		this.key = ((ShortMessage)midiMessage).getData1();
		this.pressure = ((ShortMessage)midiMessage).getData1();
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
