/*
 * Finds the controller's MIDI input by an exact descriptor name and routes its transmitter into a
 * new event factory, kept in the fields along with the device.
 */
package gr.symedex.mta.midi.eobody.setup;

import gr.symedex.mta.midi.device.DeviceControl;
import gr.symedex.mta.midi.eobody.parse.EobodyEventFactory;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

public class EobodyConnector
{
	
	private Receiver eobodyReceiver;
	private MidiDevice eobodyDevice;
	private Transmitter eobodyTransmitter;

	/**
	 * Looks up the controller's MIDI input device and connects its transmitter to a new
	 * {@code EobodyEventFactory}.
	 * @return true if the device was found and connected.
	 */
	public boolean contactEobody() throws MidiUnavailableException
  	{
  		MidiDevice.Info[] devs = DeviceControl.getInfos();
  		for (int ctr=0; ctr<devs.length; ctr++)
  		{
  			// If several descriptors match, each one replaces the previous connection, whose
  			// transmitter is closed, and the last one is kept.
  			if (devs[ctr].toString().equals("In-A USB MIDISPORT 2x2"))
  			{
  				if (eobodyTransmitter != null) eobodyTransmitter.close();
  				eobodyReceiver = new EobodyEventFactory();
  				eobodyDevice = MidiSystem.getMidiDevice(devs[ctr]);
  				eobodyDevice.open();
  				eobodyTransmitter = eobodyDevice.getTransmitter();
  				eobodyTransmitter.setReceiver(eobodyReceiver);
  			}
  		}
		// Checks only whether a receiver was ever set, so after one success later calls return
		// true even without a match.
		if (eobodyReceiver != null)
			return (true);
		else
			return (false);
  	}
	
}
