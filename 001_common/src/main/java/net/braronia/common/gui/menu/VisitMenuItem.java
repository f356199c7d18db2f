/*
 * Adds a menu item with a label chosen by the caller that passes its stored URI to Utils.visitURI
 * each time it is chosen.
 */
package net.braronia.common.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import net.braronia.common.tools.Utils;

public class VisitMenuItem extends JMenuItem {
	private String uri;

	public VisitMenuItem(final String label, final String uri) {
		super(label);

		this.uri = uri;

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				Utils.visitURI(VisitMenuItem.this.uri);
			}
		});
	}

}
