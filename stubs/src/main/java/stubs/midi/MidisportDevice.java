/*
 * Stand-in for the USB MIDI interface (see MidisportProvider): a MIDI input device whose
 * transmitters send the events of the standard MIDI file named by the system property
 * midisport.file, over and over while the device is open, stamped with the device's microsecond
 * clock. The JDK's own sequencer plays the file. With no file named, nothing is sent.
 */
package stubs.midi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Transmitter;

class MidisportDevice implements MidiDevice
{
	private final Info info;
	private final List<Transmitter> transmitters = new CopyOnWriteArrayList<Transmitter>();
	private Sequencer sequencer;
	private long openedAt;

	MidisportDevice(Info info)
	{
		this.info = info;
	}

	@Override
	public Info getDeviceInfo()
	{
		return info;
	}

	@Override
	public synchronized void open() throws MidiUnavailableException
	{
		if (sequencer != null)
			return;
		openedAt = System.nanoTime();
		sequencer = MidiSystem.getSequencer(false);
		sequencer.open();
		String file = System.getProperty("midisport.file");
		if (file == null)
			return;
		try
		{
			sequencer.setSequence(MidiSystem.getSequence(new File(file)));
		}
		catch (IOException | InvalidMidiDataException e)
		{
			close();
			throw (MidiUnavailableException) new MidiUnavailableException("Cannot play " + file).initCause(e);
		}
		sequencer.getTransmitter().setReceiver(new Receiver()
		{
			@Override
			public void send(MidiMessage message, long timeStamp)
			{
				for (Transmitter t : transmitters)
				{
					Receiver r = t.getReceiver();
					if (r != null)
						r.send(message, getMicrosecondPosition());
				}
			}

			@Override
			public void close()
			{
			}
		});
		sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
		sequencer.start();
	}

	@Override
	public synchronized void close()
	{
		// The transmitters go first, so what the sequencer sends as it stops reaches no one.
		for (Transmitter t : transmitters)
			t.close();
		if (sequencer != null)
			sequencer.close();
		sequencer = null;
	}

	@Override
	public synchronized boolean isOpen()
	{
		return sequencer != null;
	}

	@Override
	public long getMicrosecondPosition()
	{
		return isOpen() ? (System.nanoTime() - openedAt) / 1000 : -1;
	}

	@Override
	public int getMaxReceivers()
	{
		return 0;
	}

	@Override
	public int getMaxTransmitters()
	{
		return -1;
	}

	@Override
	public Receiver getReceiver() throws MidiUnavailableException
	{
		throw new MidiUnavailableException("An input device has no receiver");
	}

	@Override
	public List<Receiver> getReceivers()
	{
		return new ArrayList<Receiver>();
	}

	@Override
	public Transmitter getTransmitter()
	{
		Transmitter t = new Transmitter()
		{
			private volatile Receiver receiver;

			@Override
			public void setReceiver(Receiver receiver)
			{
				this.receiver = receiver;
			}

			@Override
			public Receiver getReceiver()
			{
				return receiver;
			}

			@Override
			public void close()
			{
				transmitters.remove(this);
			}
		};
		transmitters.add(t);
		return t;
	}

	@Override
	public List<Transmitter> getTransmitters()
	{
		return new ArrayList<Transmitter>(transmitters);
	}
}
