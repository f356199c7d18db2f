/*
 * Adds a radio menu item bound to one preview mode number; choosing it passes that number to the
 * PreviewUpdater. This class adds itself to no button group, so keeping a single item selected
 * depends on the caller.
 */
package net.braronia.common.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

import net.braronia.common.handlers.PreviewUpdater;

public class PreviewModeMenuItem extends JRadioButtonMenuItem {
	private int previewMode;

	private PreviewUpdater previewUpdater;

	public PreviewModeMenuItem(final PreviewUpdater previewUpdater, final String text, final int previewMode) {
		super(text);

		this.previewMode = previewMode;
		this.previewUpdater = previewUpdater;

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				PreviewModeMenuItem.this.previewUpdater.setPreviewMode(PreviewModeMenuItem.this.previewMode);
			}
		});
	}

}
