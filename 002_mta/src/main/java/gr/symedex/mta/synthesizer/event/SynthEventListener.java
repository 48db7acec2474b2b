/*
 * Listener contract with one callback per event type: SynthOnEvent, SynthOffEvent and
 * ParameterChangedEvent.
 */
package gr.symedex.mta.synthesizer.event;

import java.util.EventListener;

public interface SynthEventListener extends EventListener {
	void synthOnReceived(SynthOnEvent evt);
	void synthOffReceived(SynthOffEvent evt);
	void parameterChangedReceived(ParameterChangedEvent evt);
}
