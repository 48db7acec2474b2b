/*
 * Stand-in for a sound card, for machines that have none: a javax.sound.sampled mixer, served
 * through META-INF/services, whose source data lines take any PCM format and drop the samples at
 * the pace a real line plays them. The JDK's own mixers come first, so where a sound card is
 * present it is the one used.
 */
package stubs.audio;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider
{
	static final Mixer.Info INFO = new Mixer.Info("Silent output", "stubs", "Stand-in sound card that drops its samples", "1.0") {};

	private static final SilentMixer MIXER = new SilentMixer();

	@Override
	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] {INFO};
	}

	@Override
	public Mixer getMixer(Mixer.Info info)
	{
		if (info != null && info != INFO)
			throw new IllegalArgumentException("Unknown mixer: " + info);
		return MIXER;
	}
}
