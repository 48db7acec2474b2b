/*
 * Stand-in for the old JSyn API (see Synth): the two parts of its input, left and right, go to the
 * engine's audio line while it is started.
 */
package com.softsynth.jsyn;

public class LineOut extends SynthUnit
{
	public final SynthInput input = new SynthInput(2);

	volatile double left;
	volatile double right;

	@Override
	void compute(long frame)
	{
		left = input.get(0, frame);
		right = input.get(1, frame);
	}
}
