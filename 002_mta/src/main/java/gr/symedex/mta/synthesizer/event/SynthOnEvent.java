/*
 * Event object passed to SynthEventListener.synthOnReceived; its source is also stored in
 * evtSource.
 */
package gr.symedex.mta.synthesizer.event;

import java.util.EventObject;

public class SynthOnEvent extends EventObject {
    Object evtSource;

    public SynthOnEvent(Object source) {
        super(source);
        this.evtSource = source;
    }
}
