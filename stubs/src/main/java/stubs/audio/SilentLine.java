/*
 * Stand-in for a sound card (see SilentMixerProvider): a source data line that drops what is
 * written to it, blocking the writer as long as a real line would take to play it.
 */
package stubs.audio;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

/**
 * Counts the frames written and holds back write until they run no more than BUFFER_MILLIS ahead
 * of the clock started at open, dropping the bytes themselves.
 */
class SilentLine implements SourceDataLine
{
	private static final int BUFFER_MILLIS = 100;

	private AudioFormat format;
	private boolean open;
	private boolean running;
	private long startNanos;
	private long framesWritten;

	SilentLine(AudioFormat format)
	{
		this.format = format;
	}

	@Override
	public void open(AudioFormat format, int bufferSize)
	{
		open(format);
	}

	@Override
	public void open(AudioFormat format)
	{
		this.format = format;
		open = true;
		framesWritten = 0;
		startNanos = System.nanoTime();
	}

	@Override
	public void open()
	{
		open(format);
	}

	@Override
	public int write(byte[] b, int off, int len)
	{
		framesWritten += len / format.getFrameSize();
		// Up to a buffer's worth of samples may be ahead of the clock, as on a real line.
		pause(playedAtNanos() - System.nanoTime() - BUFFER_MILLIS * 1000000L);
		return len;
	}

	private long playedAtNanos()
	{
		return startNanos + (long) (framesWritten * 1e9 / format.getFrameRate());
	}

	private static void pause(long nanos)
	{
		if (nanos <= 0)
			return;
		try
		{
			Thread.sleep(nanos / 1000000, (int) (nanos % 1000000));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void drain()
	{
		pause(playedAtNanos() - System.nanoTime());
	}

	@Override
	public void flush()
	{
		framesWritten = (long) ((System.nanoTime() - startNanos) / 1e9 * format.getFrameRate());
	}

	@Override
	public void start()
	{
		running = true;
	}

	@Override
	public void stop()
	{
		running = false;
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	@Override
	public boolean isActive()
	{
		return running;
	}

	@Override
	public AudioFormat getFormat()
	{
		return format;
	}

	@Override
	public int getBufferSize()
	{
		return (int) (format.getFrameRate() * format.getFrameSize() * BUFFER_MILLIS / 1000);
	}

	/**
	 * Always the full buffer size in this stub, whereas a JDK line reports only the part of its
	 * buffer not yet filled.
	 */
	@Override
	public int available()
	{
		return getBufferSize();
	}

	@Override
	public int getFramePosition()
	{
		return (int) getLongFramePosition();
	}

	@Override
	public long getLongFramePosition()
	{
		return Math.min(framesWritten, (long) ((System.nanoTime() - startNanos) / 1e9 * format.getFrameRate()));
	}

	@Override
	public long getMicrosecondPosition()
	{
		return (long) (getLongFramePosition() * 1e6 / format.getFrameRate());
	}

	@Override
	public float getLevel()
	{
		return AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public Line.Info getLineInfo()
	{
		return new DataLine.Info(SourceDataLine.class, format);
	}

	@Override
	public void close()
	{
		open = false;
		running = false;
	}

	@Override
	public boolean isOpen()
	{
		return open;
	}

	@Override
	public Control[] getControls()
	{
		return new Control[0];
	}

	@Override
	public boolean isControlSupported(Control.Type control)
	{
		return false;
	}

	@Override
	public Control getControl(Control.Type control)
	{
		throw new IllegalArgumentException("No controls");
	}

	/**
	 * Listeners are ignored here, while a JDK line sends them open, start, stop and close events.
	 */
	@Override
	public void addLineListener(LineListener listener)
	{
	}

	@Override
	public void removeLineListener(LineListener listener)
	{
	}
}
