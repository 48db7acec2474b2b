/*
 * Stand-in for the old JSyn API (see Synth): output = inputA + inputB.
 */
package com.softsynth.jsyn;

public class AddUnit extends SynthUnit
{
	public final SynthInput inputA = new SynthInput(1);
	public final SynthInput inputB = new SynthInput(1);
	public final SynthOutput output = new SynthOutput(this);

	@Override
	void compute(long frame)
	{
		output.value = inputA.get(0, frame) + inputB.get(0, frame);
	}
}
