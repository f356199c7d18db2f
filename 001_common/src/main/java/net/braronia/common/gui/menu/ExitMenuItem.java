/*
 * Adds an Exit menu item that disposes the given window and then ends the JVM with status 0.
 */
package net.braronia.common.gui.menu;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ExitMenuItem extends JMenuItem {
	private Window window;

	public ExitMenuItem(final Window window) {
		super("Exit");

		this.window = window;

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				ExitMenuItem.this.window.dispose();
				// Ends the JVM even if other windows are still open.
				System.exit(0);
			}
		});
	}

}
