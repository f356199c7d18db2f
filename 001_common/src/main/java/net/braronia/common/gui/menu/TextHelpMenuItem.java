/*
 * Adds a menu item that shows a modal, fixed-size dialog with a plain-text help file in a
 * scrollable text area. The file is read once, when the item is constructed, so edits made to it
 * afterwards are not shown by that item.
 */
package net.braronia.common.gui.menu;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.braronia.common.tools.Utils;

public class TextHelpMenuItem extends JMenuItem {
	private static final String HELP_FILE_NOT_FOUND = "Help file not found";

	private String appName;
	private String helpFileName;

	private JDialog helpDialog;

	public TextHelpMenuItem(final String appName, final String helpFileName) {
		super("Text Help");

		this.appName = appName;
		this.helpFileName = helpFileName;

		this.helpPopup();

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				TextHelpMenuItem.this.helpDialog.setVisible(true);
			}
		});
	}

	public void helpPopup() {
		this.helpDialog = new JDialog((Frame) this.getTopLevelAncestor(), this.appName + " help", true);
		this.helpDialog.setResizable(false);

		final File helpFile = new File(this.helpFileName);

		String encoding = null;
		// This default stays when the file is missing, when no encoding is detected (null), or
		// when reading throws; e.g. a missing help.txt gives "Help file not found (help.txt) !".
		String helpText = HELP_FILE_NOT_FOUND + " (" + this.helpFileName + ") !";

		try {
			if (helpFile.exists()) {
				encoding = Utils.checkFileEncoding(helpFile);

				if (encoding != null)
					helpText = Utils.readFileEncoding(helpFile, encoding);
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}

		final JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// 40 rows by 60 columns set the preferred size that pack uses to size the dialog.
		final JTextArea textArea = new JTextArea(40, 60);

		textArea.setText(helpText);
		scrollPane.setViewportView(textArea);

		this.helpDialog.setContentPane(scrollPane);

		this.helpDialog.pack();
		Utils.center(this.helpDialog);
	}
}
