/*
 * Stand-in for the old JSyn API (see Synth): the single-part output port of a unit.
 */
package com.softsynth.jsyn;

public class SynthOutput
{
	final SynthUnit unit;
	volatile double value;

	SynthOutput(SynthUnit unit)
	{
		this.unit = unit;
	}

	public void connect(SynthInput input)
	{
		input.connect(0, this);
	}

	/**
	 * Connects this output (it has only part 0) to the given part of the input.
	 */
	public void connect(int part, SynthInput input, int inputPart)
	{
		input.connect(inputPart, this);
	}
}
