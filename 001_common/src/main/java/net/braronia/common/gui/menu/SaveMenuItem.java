/*
 * Adds a Save menu item, also bound to Ctrl+S, that writes the configuration to its current file.
 */
package net.braronia.common.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import net.braronia.common.handlers.CfgHandler;

public class SaveMenuItem extends JMenuItem {
	private CfgHandler cfgHandler;

	public SaveMenuItem(final CfgHandler cfgHandler) {
		super("Save");

		this.cfgHandler = cfgHandler;

		this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				File cfgFile = SaveMenuItem.this.cfgHandler.getCfgFile();

				// With no current file it falls back to the Save As flow: it prompts for a file
				// and saves only if one was chosen.
				if (cfgFile != null)
					SaveMenuItem.this.cfgHandler.saveCfg(cfgFile);
				else {
					cfgFile = SaveMenuItem.this.cfgHandler.selectCfgFile(true);

					if (cfgFile != null)
						SaveMenuItem.this.cfgHandler.saveCfg(cfgFile);
				}
			}
		});
	}

}
