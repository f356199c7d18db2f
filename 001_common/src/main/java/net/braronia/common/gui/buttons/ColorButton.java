/*
 * Provides a colored swatch label that inserts its code string into the enclosing CodeHandler
 * window when clicked. The border switches between a lowered bevel on press and a raised bevel on
 * release, so the label behaves like a push button, and the type argument picks a wide or a narrow
 * preferred size.
 */
package net.braronia.common.gui.buttons;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import net.braronia.common.handlers.CodeHandler;

public class ColorButton extends JLabel {
	private static final Color HIGHLIGHT_COLOR = new Color(240, 240, 240);
	private static final Color SHADOW_COLOR = new Color(124, 124, 124);

	private static final Border RAISED_BORDER = BorderFactory.createBevelBorder(BevelBorder.RAISED, HIGHLIGHT_COLOR,
			SHADOW_COLOR);
	private static final Border LOWERED_BORDER = BorderFactory.createBevelBorder(BevelBorder.LOWERED, HIGHLIGHT_COLOR,
			SHADOW_COLOR);

	private String code;

	public ColorButton(final int type, final Color color, final String code) {
		this.code = code;

		// A JLabel paints no background unless it is opaque, so without this the swatch color
		// would not show.
		this.setOpaque(true);
		this.setBackground(color);

		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.setToolTipText("Adds color " + this.code);
		this.setBorder(RAISED_BORDER);

		// Type 1 gives a 40x24 swatch and type 2 a 20x24 one; any other value keeps the preferred
		// size the label computes from its content.
		switch (type) {
		case 1:
			this.setPreferredSize(new Dimension(40, 24));
			break;

		case 2:
			this.setPreferredSize(new Dimension(20, 24));
			break;
		}

		this.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				((CodeHandler) getTopLevelAncestor()).addCode(ColorButton.this.code);
			}

			@Override
			public void mouseEntered(final MouseEvent e) {
			}

			@Override
			public void mouseExited(final MouseEvent e) {
			}

			@Override
			public void mousePressed(final MouseEvent e) {
				ColorButton.this.setBorder(LOWERED_BORDER);
			}

			@Override
			public void mouseReleased(final MouseEvent e) {
				ColorButton.this.setBorder(RAISED_BORDER);
			}
		});
	}

	public String getCode() {
		return this.code;
	}

	/**
	 * A new code changes what later clicks insert, but the tooltip keeps the code passed to the
	 * constructor.
	 */
	public void setCode(final String code) {
		this.code = code;
	}
}
