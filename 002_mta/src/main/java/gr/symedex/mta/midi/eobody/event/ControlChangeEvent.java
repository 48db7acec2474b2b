/*
 * Control change event; the constructor casts the message to ShortMessage and stores data byte 1
 * as the controller number and data byte 2 as its value, so other message types throw
 * ClassCastException.
 */
package gr.symedex.mta.midi.eobody.event;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class ControlChangeEvent extends EobodyEvent
{
	private int controller;
	private int value;
	
	public ControlChangeEvent(Object evtSource, MidiMessage midiMessage)
	{
		super(evtSource, midiMessage);
		this.controller = ((ShortMessage)midiMessage).getData1();
		this.value = ((ShortMessage)midiMessage).getData2();
	}
	
	public int getController()
	{
		return (this.controller);
	}
	
	public int getValue()
	{
		return (this.value);
	}
}
