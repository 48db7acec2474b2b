/*
 * Static helpers over MidiSystem: one returns the system's device descriptors as they are, the
 * other resolves each descriptor into a MidiDevice at the same index. No state is kept between
 * calls.
 */
package gr.symedex.mta.midi.device;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

/**
 * A utility class to get all MidiDevice objects available in the computer, 
 * either as arrays of MidiDevice objects, or as arrays of MidiDevice.Info objects.
 * @see MidiSystem
 * @see MidiDevice.Info
 * @see MidiDevice
 *
 */
public class DeviceControl
{
	/**
	 * Returns an array of the MidiDevice.Info objects found in the system.
	 * @return An array of MidiDevice.Info objects.
	 * @see MidiDevice.Info
	 */
	public static MidiDevice.Info[] getInfos()
	{
		return (MidiSystem.getMidiDeviceInfo());
	}

	/**
	 * Returns an array of the MidiDevice objects found in the system.
	 * @return An array of MidiDevice objects.
	 * @see MidiDevice
	 */
	public static MidiDevice[] getDevices()
	{
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();
		MidiDevice[] midiDevices = new MidiDevice[infos.length];
		for (int ctr=0; ctr<infos.length; ctr++)
			try
			{
				midiDevices[ctr] = MidiSystem.getMidiDevice(infos[ctr]);
			}
			catch (MidiUnavailableException e)
			{
				// A device that cannot be obtained leaves its slot null, so the array always has
				// infos.length entries but callers must check each one.
				e.printStackTrace();
			}
		return (midiDevices);
	}
}
