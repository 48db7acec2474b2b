/*
 * Stand-in for the old JSyn API (com.softsynth.jsyn), which no registry serves: only the members
 * this project calls. The engine is a thread that computes every started unit one frame at a time
 * and writes the sum of the started LineOut units, as 16-bit stereo at 44100 Hz, to a
 * javax.sound.sampled line. Where no line opens, it keeps computing at the same pace and drops the
 * samples.
 */
package com.softsynth.jsyn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class Synth
{
	static final int FRAME_RATE = 44100;
	private static final int BLOCK_FRAMES = 512;

	/**
	 * The started units, in the order they were started.
	 */
	static final List<SynthUnit> units = new CopyOnWriteArrayList<SynthUnit>();

	/**
	 * The frame being computed; it keeps counting across engine restarts.
	 */
	static long frame;

	/**
	 * The running engine thread; a thread that is no longer this one stops at its next block.
	 */
	private static volatile Thread engine;

	/**
	 * Starts the engine thread; the flags are not used.
	 */
	public static synchronized void startEngine(int flags)
	{
		if (engine != null)
			return;
		engine = new Thread(Synth::run, "Synth engine");
		engine.setDaemon(true);
		engine.start();
	}

	public static synchronized void stopEngine()
	{
		engine = null;
	}

	private static void run()
	{
		AudioFormat format = new AudioFormat(FRAME_RATE, 16, 2, true, false);
		SourceDataLine line;
		try
		{
			line = AudioSystem.getSourceDataLine(format);
			line.open(format);
			line.start();
		}
		catch (LineUnavailableException | IllegalArgumentException e)
		{
			System.err.println("No audio line, samples are dropped: " + e.getMessage());
			line = null;
		}
		byte[] block = new byte[BLOCK_FRAMES * 4];
		long started = System.nanoTime();
		long framesDone = 0;
		while (engine == Thread.currentThread())
		{
			for (int i = 0; i < BLOCK_FRAMES; i++)
			{
				double left = 0;
				double right = 0;
				for (SynthUnit unit : units)
				{
					unit.update(frame);
					if (unit instanceof LineOut)
					{
						left += ((LineOut) unit).left;
						right += ((LineOut) unit).right;
					}
				}
				putSample(block, i * 4, left);
				putSample(block, i * 4 + 2, right);
				frame++;
			}
			framesDone += BLOCK_FRAMES;
			if (line != null)
				line.write(block, 0, block.length);
			else
				pause(started + framesDone * 1000000000L / FRAME_RATE - System.nanoTime());
		}
		if (line != null)
			line.close();
	}

	private static void putSample(byte[] block, int at, double value)
	{
		int sample = (int) (Math.max(-1.0, Math.min(1.0, value)) * 32767);
		block[at] = (byte) sample;
		block[at + 1] = (byte) (sample >> 8);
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
}
