/*
 * Stand-in for the old JSyn API (see Synth): base of the units. start adds a unit to the engine's
 * started units and stop takes it out; a stopped unit holds its last output values.
 */
package com.softsynth.jsyn;

public abstract class SynthUnit
{
	private volatile boolean started;
	private long computedFrame = -1;

	public void start()
	{
		started = true;
		if (!Synth.units.contains(this))
			Synth.units.add(this);
	}

	public void stop()
	{
		started = false;
		Synth.units.remove(this);
	}

	/**
	 * Computes this unit's outputs for the frame, once per frame however many inputs read them.
	 */
	void update(long frame)
	{
		if (frame == computedFrame)
			return;
		computedFrame = frame;
		if (started)
			compute(frame);
	}

	abstract void compute(long frame);
}
