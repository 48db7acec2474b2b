/*
 * Stand-in for the old JSyn API (see Synth): an input port of one or more parts. Each part takes
 * the value last set, or, once connected, the output of another unit at the current frame.
 */
package com.softsynth.jsyn;

public class SynthInput
{
	private final double[] values;
	private final SynthOutput[] sources;

	SynthInput(int parts)
	{
		values = new double[parts];
		sources = new SynthOutput[parts];
	}

	public void set(double value)
	{
		values[0] = value;
	}

	public void connect(SynthOutput source)
	{
		connect(0, source);
	}

	void connect(int part, SynthOutput source)
	{
		sources[part] = source;
	}

	double get(int part, long frame)
	{
		SynthOutput source = sources[part];
		if (source == null)
			return values[part];
		source.unit.update(frame);
		return source.value;
	}
}
