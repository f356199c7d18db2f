package net.braronia.common.sound;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Plays the bytes of a WAV file on a thread of its own, with pause, continue and stop.
 */
public class WaveBytesReader implements Runnable {
	private byte[] waveBytes;
	private Runnable endAction;

	private SourceDataLine line;
	private volatile boolean paused;
	private volatile boolean stopped;

	/**
	 * @param endAction runs when the sound has played to its end
	 */
	public WaveBytesReader(final byte[] waveBytes, final Runnable endAction) {
		this.waveBytes = waveBytes;
		this.endAction = endAction;
	}

	public synchronized void startReading() {
		this.paused = false;
		this.stopped = false;
		new Thread(this, "WaveBytesReader").start();
	}

	/**
	 * Stops the output and keeps the place.
	 */
	public synchronized void pauseReading() {
		this.paused = true;
		if (this.line != null)
			this.line.stop();
	}

	public synchronized void continueReading() {
		this.paused = false;
		if (this.line != null)
			this.line.start();
		this.notifyAll();
	}

	public synchronized void stopReading() {
		this.stopped = true;
		if (this.line != null) {
			this.line.stop();
			this.line.flush();
		}
		this.notifyAll();
	}

	@Override
	public void run() {
		try (AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(this.waveBytes))) {
			final AudioFormat format = in.getFormat();
			final SourceDataLine line = AudioSystem.getSourceDataLine(format);
			line.open(format);

			synchronized (this) {
				this.line = line;
				if (!this.paused)
					line.start();
			}

			// A tenth of a second at a time, so that a pause or a stop takes hold between two writes.
			final byte[] buffer = new byte[Math.max(1, (int) format.getFrameRate() / 10) * format.getFrameSize()];
			int read;
			while ((read = in.read(buffer)) > 0) {
				synchronized (this) {
					while (this.paused && !this.stopped)
						this.wait();
					if (this.stopped)
						break;
				}
				line.write(buffer, 0, read);
			}

			if (!this.stopped)
				line.drain();
			line.close();

			if (!this.stopped)
				this.endAction.run();
		} catch (final UnsupportedAudioFileException | LineUnavailableException | IOException e) {
			e.printStackTrace();
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
