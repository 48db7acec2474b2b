/*
 * Stand-in for the USB MIDI interface the programs read from: serves, through META-INF/services,
 * one MIDI input device described as "In-A USB MIDISPORT 2x2" (see MidisportDevice).
 */
package stubs.midi;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

public class MidisportProvider extends MidiDeviceProvider
{
	static final MidiDevice.Info INFO = new MidiDevice.Info("In-A USB MIDISPORT 2x2", "stubs",
		"Stand-in MIDI input that plays the file named by -Dmidisport.file", "1.0") {};

	private static final MidisportDevice DEVICE = new MidisportDevice(INFO);

	@Override
	public MidiDevice.Info[] getDeviceInfo()
	{
		return new MidiDevice.Info[] {INFO};
	}

	@Override
	public MidiDevice getDevice(MidiDevice.Info info)
	{
		if (info != INFO)
			throw new IllegalArgumentException("Unknown device: " + info);
		return DEVICE;
	}
}
