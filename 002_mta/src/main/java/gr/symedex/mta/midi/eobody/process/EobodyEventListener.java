/*
 * Callback contract for the factory's dispatch: a listener implements one method per channel-voice
 * command and receives a freshly built event for each matching message. The methods run
 * synchronously on whatever thread calls send on the factory, and all seven must be implemented
 * even if unused.
 */
package gr.symedex.mta.midi.eobody.process;

import gr.symedex.mta.midi.eobody.event.ControlChangeEvent;
import gr.symedex.mta.midi.eobody.event.KeyPressureEvent;
import gr.symedex.mta.midi.eobody.event.NoteOffEvent;
import gr.symedex.mta.midi.eobody.event.NoteOnEvent;
import gr.symedex.mta.midi.eobody.event.PitchBendEvent;
import gr.symedex.mta.midi.eobody.event.PolyPressureEvent;
import gr.symedex.mta.midi.eobody.event.ProgramChangeEvent;

import java.util.EventListener;

public interface EobodyEventListener extends EventListener
{
	public void noteOnReceived(NoteOnEvent noteOn);
	public void noteOffReceived(NoteOffEvent noteOff);
	public void polyPressureReceived(PolyPressureEvent polyPressure);
	public void controlChangeReceived(ControlChangeEvent controlChange);
	public void programChangeReceived(ProgramChangeEvent programChange);
	public void keyPressureReceived(KeyPressureEvent channelPressure);
	public void pitchBendReceived(PitchBendEvent pitchBend);
}
