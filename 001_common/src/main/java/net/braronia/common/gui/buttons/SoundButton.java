/*
 * Controls playback of the wave reader held by a SoundPanel through two kinds of button: a start
 * button that cycles through the Start, Pause and Continue icons, and a stop button that stays on
 * the Stop icon. The iconState field is both the icon index and the playback state, so state
 * changes must go through switchIcon. Each action first checks that the panel and its wave reader
 * exist and does nothing if either is null.
 */
package net.braronia.common.gui.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import net.braronia.common.gui.SoundPanel;
import net.braronia.common.tools.Utils;

public class SoundButton extends JButton {
	private static final String MEDIA_PATH = "/img/media/";
	private static final String MEDIA_START = "start.png";
	private static final String MEDIA_PAUSE = "pause.png";
	private static final String MEDIA_CONTINUE = "continue.png";
	private static final String MEDIA_STOP = "stop.png";

	/**
	 * Indexed by iconState: 0 start, 1 pause, 2 continue, 3 stop; the icons are loaded once, when
	 * the class is initialized.
	 */
	private static final ImageIcon[] imageIcon = {
		new ImageIcon(Utils.loadRessourceImage(MEDIA_PATH + MEDIA_START)),
		new ImageIcon(Utils.loadRessourceImage(MEDIA_PATH + MEDIA_PAUSE)),
		new ImageIcon(Utils.loadRessourceImage(MEDIA_PATH + MEDIA_CONTINUE)),
		new ImageIcon(Utils.loadRessourceImage(MEDIA_PATH + MEDIA_STOP)),
	};

	private SoundPanel soundPanel;
	private boolean start;
	private int iconState = 0;

	public SoundButton(final SoundPanel soundPanel, final boolean start) {
		this.soundPanel = soundPanel;
		this.start = start;

		if (this.start)
			this.switchIcon(0);
		else
			this.switchIcon(3);

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Start button: state 0 starts playback and moves to 1, 1 pauses and moves to 2,
				// and 2 continues and returns to 1; the state changes only when a reader is
				// present.
				if (SoundButton.this.start)
					switch (SoundButton.this.iconState) {
					case 0:
						if (SoundButton.this.soundPanel != null && SoundButton.this.soundPanel.getWaveReader() != null) {
							SoundButton.this.soundPanel.getWaveReader().startReading();
							SoundButton.this.soundPanel.setPlaying(true);
							SoundButton.this.switchIcon(1);
						}
						break;

					case 1:
						if (SoundButton.this.soundPanel != null && SoundButton.this.soundPanel.getWaveReader() != null) {
							SoundButton.this.soundPanel.getWaveReader().pauseReading();
							SoundButton.this.switchIcon(2);
						}
						break;

					case 2:
						if (SoundButton.this.soundPanel != null && SoundButton.this.soundPanel.getWaveReader() != null) {
							SoundButton.this.soundPanel.getWaveReader().continueReading();
							SoundButton.this.switchIcon(1);
						}
						break;
					}
				else if (SoundButton.this.soundPanel != null && SoundButton.this.soundPanel.getWaveReader() != null) {
					SoundButton.this.soundPanel.getWaveReader().stopReading();
					SoundButton.this.soundPanel.setPlaying(false);
				}
			}
		});
	}

	public void switchIcon(final int iconState) {
		this.iconState = iconState;
		this.setIcon(imageIcon[iconState]);

		switch (iconState) {
		case 0:
			this.setToolTipText("Start");
			break;

		case 1:
			this.setToolTipText("Pause");
			break;

		case 2:
			this.setToolTipText("Continue");
			break;

		case 3:
			this.setToolTipText("Stop");
			break;
		}
	}

	public int getIconState() {
		return this.iconState;
	}
}
