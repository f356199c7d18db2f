/*
 * Adds a Save As Gif menu item that asks the GifHandler for a target file and saves the GIF only
 * if one was chosen; a null from the selector means nothing is saved.
 */
package net.braronia.common.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

import net.braronia.common.handlers.GifHandler;

public class SaveAsGifMenuItem extends JMenuItem {
	private GifHandler gifHandler;

	public SaveAsGifMenuItem(final GifHandler gifHandler) {
		super("Save As Gif...");

		this.gifHandler = gifHandler;

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				final File gifFile = SaveAsGifMenuItem.this.gifHandler.selectGifFile();

				if (gifFile != null)
					SaveAsGifMenuItem.this.gifHandler.saveGif(gifFile);
			}
		});
	}

}
