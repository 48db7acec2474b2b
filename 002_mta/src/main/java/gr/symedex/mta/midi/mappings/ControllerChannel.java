/*
 * Holds one 1-based controller channel number and its map target, which stays null until Mapper
 * sets the package-visible field.
 */
package gr.symedex.mta.midi.mappings;

public class ControllerChannel
{
    int midiChannel;

    Mappable mapTarget;

    public ControllerChannel(int channel)
    {
        this.midiChannel = channel;
    }

    public int getChannel()
    {
        return midiChannel;
    }

    public Mappable getMapTarget()
    {
        return mapTarget;
    }
}
