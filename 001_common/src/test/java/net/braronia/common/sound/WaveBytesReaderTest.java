/*
 * Plays half a second of generated silence through WaveBytesReader and checks that the end action
 * runs, and not before the sound could have played.
 */
package net.braronia.common.sound;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

/**
 * Plays through the sound device stand-in, stubs/asound.conf, that the build points ALSA at.
 */
public class WaveBytesReaderTest {

	@Test
	public void playsToTheEndThenRunsEndAction() throws Exception {
		final CountDownLatch ended = new CountDownLatch(1);
		final long start = System.nanoTime();

		// The latch's countDown is the end action, which the reader runs only after it drains the
		// line of a playback that was not stopped.
		new WaveBytesReader(wave(0.5f), ended::countDown).startReading();

		// The ten-second bound makes the test fail rather than wait for ever.
		assertTrue(ended.await(10, TimeUnit.SECONDS));
		// played at the sound's own rate
		assertTrue(System.nanoTime() - start > TimeUnit.MILLISECONDS.toNanos(300));
	}

	private static byte[] wave(final float seconds) throws IOException {
		final AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		// 8000 frames a second times 0.5 gives 4000 frames of 2 bytes, so 8000 zero bytes.
		final byte[] samples = new byte[(int) (8000 * seconds) * 2];
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length / 2),
				AudioFileFormat.Type.WAVE, out);
		return out.toByteArray();
	}
}
