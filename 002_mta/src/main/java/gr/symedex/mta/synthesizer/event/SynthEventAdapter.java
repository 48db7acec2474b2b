/*
 * Empty bodies for all three SynthEventListener callbacks, so a subclass overrides only the ones
 * it needs.
 */
package gr.symedex.mta.synthesizer.event;

public class SynthEventAdapter implements SynthEventListener {
    public void synthOffReceived(SynthOffEvent evt) { }
    public void synthOnReceived(SynthOnEvent evt) { }
    public void parameterChangedReceived(ParameterChangedEvent evt) { }
}
