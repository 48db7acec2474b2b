/*
 * Acts as a MIDI Receiver that turns each incoming ShortMessage into the typed event for its
 * command and hands it to every registered listener. A transmitter calls send, which forwards to
 * fireEobodyEvent; the timestamp is ignored and close does nothing. One list is shared by
 * registration and dispatch, and listeners are called in the order they were added.
 */
package gr.symedex.mta.midi.eobody.parse;

import gr.symedex.mta.midi.eobody.event.ControlChangeEvent;
import gr.symedex.mta.midi.eobody.event.KeyPressureEvent;
import gr.symedex.mta.midi.eobody.event.NoteOffEvent;
import gr.symedex.mta.midi.eobody.event.NoteOnEvent;
import gr.symedex.mta.midi.eobody.event.PitchBendEvent;
import gr.symedex.mta.midi.eobody.event.PolyPressureEvent;
import gr.symedex.mta.midi.eobody.event.ProgramChangeEvent;
import gr.symedex.mta.midi.eobody.process.EobodyEventListener;

import java.util.LinkedList;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

public class EobodyEventFactory implements Receiver
{
	/**
	 * Duplicates are allowed, so a listener added twice is called twice per message.
	 */
	private LinkedList<EobodyEventListener> listenerList;

	public EobodyEventFactory()
	{
		listenerList = new LinkedList<EobodyEventListener>();
	}
	
	/**
	 * A {@code Receiver} implementation method.
	 */
	@Override
	public void close()
	{

	}

	/**
	 * A {@code Receiver} implementation method.
	 */
	@Override
	public void send(MidiMessage message, long lTimeStamp)
	{
		fireEobodyEvent(message);
	}

	public void addEobodyEventListener(EobodyEventListener evtListener)
	{
		listenerList.add(evtListener);
	}
	
	public void removeEobodyEventListener(EobodyEventListener listener)
	{
		// The scan only decides whether to remove; remove then drops the first element equal to
		// the listener, so a listener added twice needs two calls.
		boolean isFound = false;
		/* Loop throw the list of listeners to find if this item is on the list. */
		for (int ctr=0; ctr<listenerList.size(); ctr++)
		{
			if (listenerList.get(ctr).equals(listener))
				isFound = true;
		}
		/* Remove it from the list . */
		if (isFound)
			listenerList.remove(listener);			
	}		

	public void clearListenerList()
	{
		listenerList.clear();
	}
	
	/**
	 * Dispatches a {@code ShortMessage} to all listeners as the event matching its command.
	 * @param message The received MIDI message.
	 */
	public void fireEobodyEvent(MidiMessage message)
	{
		if (message instanceof ShortMessage)
		{
			int msgCommand = ((ShortMessage) message).getCommand();

			// getCommand strips the channel bits, so one case covers all 16 channels; system
			// messages and any other command reach default and are dropped.
			switch (msgCommand) {
				case ShortMessage.PROGRAM_CHANGE:
					// Each listener gets its own new event object built from the same message.
					for (int ctr=0; ctr<listenerList.size(); ctr++)
						listenerList.get(ctr).programChangeReceived(new ProgramChangeEvent(this, message));
					break;
				case ShortMessage.NOTE_ON:
					for (int ctr=0; ctr<listenerList.size(); ctr++)
						listenerList.get(ctr).noteOnReceived(new NoteOnEvent(this, message));
					break;
				case ShortMessage.NOTE_OFF:
					for (int ctr=0; ctr<listenerList.size(); ctr++)
						listenerList.get(ctr).noteOffReceived(new NoteOffEvent(this, message));
					break;
				case ShortMessage.POLY_PRESSURE:
					for (int ctr=0; ctr<listenerList.size(); ctr++)
						listenerList.get(ctr).polyPressureReceived(new PolyPressureEvent(this, message));
					break;
				case ShortMessage.CONTROL_CHANGE:
					for (int ctr=0; ctr<listenerList.size(); ctr++)
						listenerList.get(ctr).controlChangeReceived(new ControlChangeEvent(this, message));
					break;
				// Channel pressure messages are delivered as KeyPressureEvent through
				// keyPressureReceived.
				case ShortMessage.CHANNEL_PRESSURE:
					for (int ctr=0; ctr<listenerList.size(); ctr++)
						listenerList.get(ctr).keyPressureReceived(new KeyPressureEvent(this, message));
					break;
				case ShortMessage.PITCH_BEND:
					for (int ctr=0; ctr<listenerList.size(); ctr++)
						listenerList.get(ctr).pitchBendReceived(new PitchBendEvent(this, message));
					break;
				default:
					break;
			}
		}		
	}
}
