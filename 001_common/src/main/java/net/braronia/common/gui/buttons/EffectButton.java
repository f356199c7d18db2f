/*
 * Makes a text button that, when pressed, either appends its code to the enclosing CodeHandler
 * window or clears that handler's code, depending on the type given at construction.
 */
package net.braronia.common.gui.buttons;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import net.braronia.common.handlers.CodeHandler;

public class EffectButton extends JButton {
	private String code;

	public EffectButton(final int type, final String label, final String toolTipText, final String code) {
		super(label);

		this.code = code;

		this.setCursor(new Cursor(Cursor.HAND_CURSOR));

		this.setToolTipText(toolTipText);

		// Types 1 and 2 differ only in preferred width; type 3 sets the current size rather than
		// the preferred size.
		switch (type) {
		case 1:
			this.setPreferredSize(new Dimension(125, 24));
			break;

		case 2:
			this.setPreferredSize(new Dimension(70, 24));
			break;

		case 3:
			this.setSize(new Dimension(68, 53));
			break;
		}

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				final CodeHandler codeHandler = (CodeHandler) EffectButton.this.getTopLevelAncestor();

				// Type 3 ignores the code and clears the handler; a type outside 1..3 does nothing
				// when pressed.
				switch (type) {
				case 1:
					codeHandler.addCode(EffectButton.this.code);
					break;

				case 2:
					codeHandler.addCode(EffectButton.this.code);
					break;

				case 3:
					codeHandler.clearCode();
					break;
				}
			}
		});
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(final String code) {
		this.code = code;
	}
}
