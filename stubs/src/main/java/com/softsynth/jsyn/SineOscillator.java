/*
 * Stand-in for the old JSyn API (see Synth): output = amplitude * sin(phase), the phase advancing
 * by frequency / frame rate turns each frame.
 */
package com.softsynth.jsyn;

public class SineOscillator extends SynthUnit
{
	public final SynthInput frequency = new SynthInput(1);
	public final SynthInput amplitude = new SynthInput(1);
	public final SynthOutput output = new SynthOutput(this);

	private double phase;

	@Override
	void compute(long frame)
	{
		output.value = amplitude.get(0, frame) * Math.sin(2 * Math.PI * phase);
		phase += frequency.get(0, frame) / Synth.FRAME_RATE;
		phase -= Math.floor(phase);
	}
}
