/*
 * Adds a Close menu item that detaches the current configuration by setting the handler's file to
 * null, with no confirmation step of its own.
 */
package net.braronia.common.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import net.braronia.common.handlers.CfgHandler;

public class CloseMenuItem extends JMenuItem {
	private CfgHandler cfgHandler;

	public CloseMenuItem(final CfgHandler cfgHandler) {
		super("Close");
		this.cfgHandler = cfgHandler;

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				CloseMenuItem.this.cfgHandler.setCfgFile(null);
			}
		});
	}

}
