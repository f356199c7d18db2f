/*
 * Builds one clickable cell of a 16-column character grid: the cell's column and row fix both the
 * code it inserts and its pixel position. Clicking sends that code to the enclosing window, which
 * must implement CodeHandler, and hovering outlines the cell in red.
 */
package net.braronia.common.gui.buttons;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import net.braronia.common.handlers.CodeHandler;
import net.braronia.common.tools.Hexa;

public class CharMapButton extends JLabel {
	private static final Border RED_BORDER = BorderFactory.createLineBorder(Color.red);

	private String code;

	public CharMapButton(final int x, final int y) {
		// Row-major index, e.g. x=1, y=4 gives 65, the printable 'A'.
		final int ascii = y * 16 + x;

		// Only the printable range 32..126 is inserted as the character itself; any other index
		// becomes '#' followed by Hexa.toHexa of the row, then of the column.
		if (ascii >= 32 && ascii <= 126)

			this.code = Character.toString((char) ascii);

		else
			this.code = "#" + Hexa.toHexa(y) + Hexa.toHexa(x);

		this.setCursor(new Cursor(Cursor.HAND_CURSOR));

		this.setToolTipText(this.code);

		// Cells are 17 px wide and 17 px apart, so they tile with no gap after a 21 px offset;
		// e.g. x=2 starts at 55.
		this.setBounds(21 + x * 17, 21 + y * 17, 17, 17);

		this.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				((CodeHandler) getTopLevelAncestor()).addCode(CharMapButton.this.code);
			}

			@Override
			public void mouseEntered(final MouseEvent e) {
				CharMapButton.this.setBorder(RED_BORDER);
			}

			@Override
			public void mouseExited(final MouseEvent e) {
				CharMapButton.this.setBorder(null);
			}

			@Override
			public void mousePressed(final MouseEvent e) {
			}

			@Override
			public void mouseReleased(final MouseEvent e) {
			}
		});
	}
}
