package gr.symedex.mta.midi;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

/**
 * A device probe object.
 * Scans through device and maps them with the midi API.
 */
public class MidiProbe 
{
	// fields
	/**
	 * array containing device (information) objects.
	 * The Information objects encapsulate the a context of the device listed.
	 */
	private MidiDevice.Info[] infos;
	
	/**
	 * Probe through device.
	 */
	private MidiDevice device = null;
	
	/**
	 * Knowledge set of devices at the instantiation time of this object.
	 */ 
	public MidiDevice.Info[] devices;

	/**Constructor
	 * Populates devices array with the devices that have transmitters.
	 */
	public MidiProbe()
	{
		int count = 0;
		int i = 0;
		int j = 0;
		infos = MidiSystem.getMidiDeviceInfo();
		// The first pass only counts, so the array can be sized exactly; the second pass fills it
		// in the same order.
		for (i = 0; i < infos.length; i++) // assess the counter
		{
			getDevice(i);
			// getMaxTransmitters returns -1 for unlimited, so any non-zero value means the device
			// can send input.
			if(device != null && device.getMaxTransmitters() != 0 )
				count++;
		}
		devices = new MidiDevice.Info[count];
		for (i = 0; i < infos.length; i++) // scan through devices
		{
			getDevice(i);
			if(device != null && device.getMaxTransmitters() != 0 )
			{
				// j advances only on a match, so devices holds no gaps.
				devices[j] = infos[i];
				j++;
			}
		}
	}
   	
	/** 
	 * Loads the MIDI device reference from its index into <code>device</code>.
	 * @param i Device index
	 */
	
	private void getDevice(int i)
	{
		// On failure device is null, and the device is skipped.
		device = null;
		try 
		{
			device = MidiSystem.getMidiDevice(infos[i]);
		} 
		catch (MidiUnavailableException e) 
		{
			e.printStackTrace();
		}
	}
	
}
