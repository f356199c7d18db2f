/*
 * A two-button playback control with a stop button on the left and a start button on the right,
 * both disabled until sound data arrives. setSoundData wraps the bytes in a WaveBytesReader whose
 * finish callback calls setPlaying(false), then enables start. setPlaying(true) enables stop and
 * runs the start action. setPlaying(false) disables stop, re-enables start, returns its icon to
 * state 0 and runs the stop action.
 */
package net.braronia.common.gui;

import javax.swing.JButton;

import net.braronia.common.gui.buttons.SoundButton;
import net.braronia.common.sound.WaveBytesReader;

public class SoundPanel extends JButton {

  private WaveBytesReader waveReader;

  private SoundButton startButton;
  private SoundButton stopButton;

  private Runnable startAction;
  private Runnable stopAction;

  /**
   * Either action may be null; each is checked before it is run.
   */
  public SoundPanel(Runnable startAction, Runnable stopAction) {

    this.startAction = startAction;
    this.stopAction = stopAction;

    setLayout(null);
    setSize(45, 20);
    setBorder(null);

    // Start button
    startButton = new SoundButton(this, true);
    startButton.setBounds(25, 0, 20, 20);
    startButton.setEnabled(false);

    // Stop button
    stopButton = new SoundButton(this, false);
    stopButton.setBounds(0, 0, 20, 20);
    stopButton.setEnabled(false);

    add(stopButton);
    add(startButton);
  }

  public void setSoundData(byte[] soundData) {
    // If not playing
    if (startButton.getIconState() == 0) {
      setWaveReader(new WaveBytesReader(soundData, new Runnable(){

        @Override
        public void run() {
          setPlaying(false);
        }

      }));
      startButton.setEnabled(true);
    }
  }

  public void setPlaying(boolean playing) {
    if (playing) {
      stopButton.setEnabled(true);

      if (startAction != null) {
        startAction.run();
      }
    } else {
      stopButton.setEnabled(false);

      startButton.setEnabled(true);
      // Icon state 0 is what setSoundData checks, so resetting it here lets new sound data be
      // loaded again.
      startButton.switchIcon(0);

      if (stopAction != null) {
        stopAction.run();
      }
    }
  }

  /*
   * Setters & Getters
   */
  public void setWaveReader(WaveBytesReader waveReader) {
    this.waveReader = waveReader;
  }

  public WaveBytesReader getWaveReader() {
      return waveReader;
  }
}
