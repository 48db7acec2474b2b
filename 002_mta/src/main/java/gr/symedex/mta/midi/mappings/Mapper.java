/*
 * Routes incoming controller MIDI events to synths and synth parameters through a table of 16
 * controller channels. The constructor fills the table, subscribes itself to an event factory and
 * connects a matching MIDI input device's transmitter to that factory. loadMappings reads a
 * properties file and fills the table through updateMapping. Every listener callback funnels into
 * respondToEvent, which toggles a mapped synth on or off or scales the event's value into a mapped
 * parameter's range. clearMappings resets the table, and closeDevice releases the opened device.
 */
package gr.symedex.mta.midi.mappings;

import gr.symedex.mta.midi.device.DeviceControl;
import gr.symedex.mta.midi.eobody.event.ControlChangeEvent;
import gr.symedex.mta.midi.eobody.event.EobodyEvent;
import gr.symedex.mta.midi.eobody.event.KeyPressureEvent;
import gr.symedex.mta.midi.eobody.event.NoteOffEvent;
import gr.symedex.mta.midi.eobody.event.NoteOnEvent;
import gr.symedex.mta.midi.eobody.event.PitchBendEvent;
import gr.symedex.mta.midi.eobody.event.PolyPressureEvent;
import gr.symedex.mta.midi.eobody.event.ProgramChangeEvent;
import gr.symedex.mta.midi.eobody.parse.EobodyEventFactory;
import gr.symedex.mta.midi.eobody.process.EobodyEventListener;
import gr.symedex.mta.synthesizer.AbstractSensorSynthesizer;
import gr.symedex.mta.synthesizer.BadSynthParameterException;
import gr.symedex.mta.synthesizer.BadSynthValueException;
import gr.symedex.mta.synthesizer.SynthEngine;
import gr.symedex.mta.synthesizer.SynthParameter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

public class Mapper
    implements EobodyEventListener
{
    /**
     * Kept across calls, so a later loadMappings still sees keys from earlier files that the new
     * file does not override.
     */
    Properties mapProps = new Properties();

    /**
     * Slot i holds channel i + 1, and every slot is non-null after construction and after
     * clearMappings.
     */
    ControllerChannel[] mappings = new ControllerChannel[16];

    /**
     * The device transmitter sends its messages here, and the factory delivers events to this
     * mapper's listener methods.
     */
    EobodyEventFactory rec = new EobodyEventFactory();

    Transmitter trans;
    MidiDevice dev;
    Receiver devRec;

    public Mapper()
    {
        for (int ctr = 0; ctr < 16; ctr++)
        {
            mappings[ctr] = new ControllerChannel(ctr + 1);
        }

        // Registered before the transmitter is connected below.
        rec.addEobodyEventListener(this);

        MidiDevice.Info[] devs = DeviceControl.getInfos();

        try
        {
            for (int ctr = 0; ctr < devs.length; ctr++)
            {
                // Compares device descriptions ignoring case; if several match, each is opened and
                // dev and trans end up holding the last one, and if none match dev stays null and
                // no events arrive.
                if (devs[ctr].toString().equalsIgnoreCase("In-A USB MIDISPORT 2x2"))
                {
                    dev = MidiSystem.getMidiDevice(devs[ctr]);

                    dev.open();

                    trans = dev.getTransmitter();
                    trans.setReceiver(rec);
                }
            }
        }
        catch (MidiUnavailableException e)
        {
            // A failure ends the device search, but the mapper is still constructed and mappings
            // can still be set.
            e.printStackTrace();
        }
    }

    /**
     * Each key eobody.channel.N, for N from 1 to 16, takes a dot-separated value: synth.S maps a
     * whole synth, and synth.S.param.P maps one of its parameters.
     */
    public void loadMappings(String mappingsFile)
    {
        try (FileInputStream in = new FileInputStream(mappingsFile))
        {
            mapProps.load(in);
        }
        catch (FileNotFoundException badFile)
        {
            // A missing or unreadable file only prints a trace, and the loop below then runs over
            // whatever properties were already loaded.
            badFile.printStackTrace();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }

        for (int chctr = 1; chctr <= 16; chctr++)
        {
            if (mapProps.getProperty("eobody.channel." + chctr) != null)
            {
                String mp = mapProps.getProperty("eobody.channel." + chctr);

                StringTokenizer sTok = new StringTokenizer(mp, ".");

                // Values with any other token count, or whose words are not synth and param, are
                // skipped silently; a non-numeric S or P throws NumberFormatException, which is
                // not caught here.
                if (sTok.countTokens() == 2) // synth channel
                {
                    if (sTok.nextToken().equals("synth"))
                    {
                        // The synth number goes to SynthEngine exactly as written in the file.
                        int synthNum = Integer.parseInt(sTok.nextToken());

                        AbstractSensorSynthesizer syn = SynthEngine.getSynthesizer(synthNum);

                        updateMapping(chctr, syn);
                    }
                }
                else if (sTok.countTokens() == 4) // parameter channel
                {
                    if (sTok.nextToken().equals("synth"))
                    {
                        int synthNum = Integer.parseInt(sTok.nextToken());

                        if (sTok.nextToken().equals("param"))
                        {
                            int paramNum = Integer.parseInt(sTok.nextToken());

                            AbstractSensorSynthesizer syn = SynthEngine.getSynthesizer(synthNum);

                            try
                            {
                                // P in the file is 1-based, so synth.2.param.1 asks for parameter
                                // index 0.
                                SynthParameter synPar = syn.getParameter(paramNum - 1);

                                updateMapping(chctr, synPar);
                            }
                            catch (BadSynthParameterException badParameter)
                            {
                                badParameter.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * channel is 1-based, 1 to 16, and any other value throws ArrayIndexOutOfBoundsException.
     * Returns true when an existing target was overwritten and false when the slot was empty;
     * passing null empties the slot.
     */
    public boolean updateMapping(int channel, Mappable target)
    {
        boolean replace;

        if (mappings[channel - 1].getMapTarget() == null)
        {
            replace = false;
        }
        else
        {
            replace = true;
        }

        mappings[channel - 1].mapTarget = target;

        return replace;
    }

    /**
     * Every callback below forwards to respondToEvent without filtering by event type.
     */
    @Override
    public void keyPressureReceived(KeyPressureEvent evt)
    {
        respondToEvent(evt);
    }

    @Override
    public void polyPressureReceived(PolyPressureEvent evt)
    {
        respondToEvent(evt);
    }

    @Override
    public void pitchBendReceived(PitchBendEvent evt)
    {
        respondToEvent(evt);
    }

    @Override
    public void programChangeReceived(ProgramChangeEvent evt)
    {
        respondToEvent(evt);
    }

    @Override
    public void controlChangeReceived(ControlChangeEvent evt)
    {
        respondToEvent(evt);
    }

    @Override
    public void noteOnReceived(NoteOnEvent evt)
    {
        respondToEvent(evt);
    }

    @Override
    public void noteOffReceived(NoteOffEvent evt)
    {
        respondToEvent(evt);
    }

    /**
     * The event's channel value is used unchanged as the array index, and a slot with a null
     * target makes this method do nothing.
     */
    private void respondToEvent(EobodyEvent evt)
    {
        int evtChannel = evt.getChannel();

        ControllerChannel ctrChannel = mappings[evtChannel];

        Mappable mapped = ctrChannel.getMapTarget();

        if (mapped instanceof AbstractSensorSynthesizer)
        {
            AbstractSensorSynthesizer syn = (AbstractSensorSynthesizer) mapped;

            // Any event on a synth channel, note off included, flips the synth's on/off state.
            if (syn.synthOn())
            {
                syn.stop();
            }
            else
            {
                syn.start();
            }
        }
        else if (mapped instanceof SynthParameter)
        {
            SynthParameter param = (SynthParameter) mapped;

            // Stays 0 for any event type not matched below.
            double x = 0;

            if (evt instanceof ControlChangeEvent)
            {
                x = ((ControlChangeEvent) evt).getValue();
            }
            else if (evt instanceof KeyPressureEvent)
            {
                x = ((KeyPressureEvent) evt).getPressure();
            }
            else if (evt instanceof NoteOffEvent)
            {
                x = ((NoteOffEvent) evt).getKey();
            }
            else if (evt instanceof NoteOnEvent)
            {
                x = ((NoteOnEvent) evt).getKey();
            }
            else if (evt instanceof PitchBendEvent)
            {
                x = ((PitchBendEvent) evt).getValue();

                // Dividing by 16384 and scaling by 127 brings the 14-bit bend into 0 to 127; for
                // example, centre 8192 becomes 63.5.
                x /= 16384; // normalize it
                x *= 127; // re-normalize to MIDI range of 0 - 127
            }
            else if (evt instanceof PolyPressureEvent)
            {
                x = ((PolyPressureEvent) evt).getPressure();
            }
            else if (evt instanceof ProgramChangeEvent)
            {
                x = ((ProgramChangeEvent) evt).getProgram();
            }

            double mx = param.getMax();
            double mn = param.getMin();

            double mappedValue;

            // linear representation, anything else logarithmic
            if (param.getRepresentation() == SynthParameter.LINEAR_REPRESENTATION)
            {
                mappedValue = ((x / 127.0) * (mx - mn)) + mn;
            }
            else
            {
                // Logarithmic interpolation from min to max: with min 20 and max 20000, x 0 gives
                // 20, x 127 gives 20000 and x 63.5 gives about 632.
                mappedValue = mn * Math.pow(10.0, (Math.log10(mx / mn) * x / 127));
            }

            try
            {
                // A value the parameter rejects only prints a trace.
                param.setValue(mappedValue);
            }
            catch (BadSynthValueException badValue)
            {
                badValue.printStackTrace();
            }
        }
    }

    /**
     * Returns the same factory instance that the device feeds, so other code can attach listeners
     * to it.
     */
    public EobodyEventFactory getEventFactory()
    {
        return rec;
    }

    public void clearMappings()
    {
        // Clearing the listener list drops every subscriber, not only this mapper; this one is
        // re-added below, but any others must register again.
        rec.clearListenerList();

        for (int ctr = 0; ctr < 16; ctr++)
        {
            // New ControllerChannel objects replace the old ones inside the same array, so an
            // array obtained from getMappings sees the reset, but ControllerChannel references
            // held elsewhere keep their old targets.
            mappings[ctr] = new ControllerChannel(ctr + 1);
        }

        rec.addEobodyEventListener(this);
    }

    public void closeDevice()
    {
        // dev is null when no device matched during construction.
        if (dev != null)
        {
            dev.close();
        }
    }

    /**
     * Returns the live array rather than a copy, so callers see later changes.
     */
    public ControllerChannel[] getMappings()
    {
        return mappings;
    }
}
