/*
 * Adds an Open menu item that first asks to close any loaded configuration, then lets the user
 * pick a file and reads it.
 */
package net.braronia.common.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

import net.braronia.common.handlers.CfgHandler;

public class OpenMenuItem extends JMenuItem {
	private CfgHandler cfgHandler;

	public OpenMenuItem(final CfgHandler cfgHandler) {
		super("Open...");
		this.cfgHandler = cfgHandler;

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				File cfgFile = OpenMenuItem.this.cfgHandler.getCfgFile();

				// If the user declines to close, nothing more happens; if they accept, the old
				// file is cleared before the chooser opens, so cancelling the chooser leaves no
				// file loaded.
				if (cfgFile != null)
					if (!OpenMenuItem.this.cfgHandler.confirmClose(cfgFile))
						return;
					else
						OpenMenuItem.this.cfgHandler.setCfgFile(null);

				cfgFile = OpenMenuItem.this.cfgHandler.selectCfgFile(false);

				if (cfgFile != null)
					OpenMenuItem.this.cfgHandler.readCfg(cfgFile);
			}
		});
	}

}
