/*
 * Event object passed to SynthEventListener.synthOffReceived; its source is also stored in
 * evtSource.
 */
package gr.symedex.mta.synthesizer.event;

import java.util.EventObject;

public class SynthOffEvent extends EventObject {
    Object evtSource;

    public SynthOffEvent(Object source) {
        super(source);
        this.evtSource = source;
    }
}
