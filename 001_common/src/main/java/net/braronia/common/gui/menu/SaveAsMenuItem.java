/*
 * Adds a Save As menu item that always prompts for a file, calling selectCfgFile with true where
 * Open passes false, and saves the configuration there unless the selection returns null.
 */
package net.braronia.common.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

import net.braronia.common.handlers.CfgHandler;

public class SaveAsMenuItem extends JMenuItem {
	private CfgHandler cfgHandler;

	public SaveAsMenuItem(final CfgHandler cfgHandler) {
		super("Save As...");

		this.cfgHandler = cfgHandler;

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				final File file = SaveAsMenuItem.this.cfgHandler.selectCfgFile(true);

				if (file != null)
					SaveAsMenuItem.this.cfgHandler.saveCfg(file);
			}
		});
	}

}
