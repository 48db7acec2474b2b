/*
 * Event object passed to SynthEventListener.parameterChangedReceived; its source is also kept in
 * the package-visible evtSource field.
 */
package gr.symedex.mta.synthesizer.event;

import java.util.EventObject;

public class ParameterChangedEvent extends EventObject {
    Object evtSource;
    public ParameterChangedEvent(Object source) {
        super(source);
        this.evtSource=source;
    }
}
