/*
 * Adds a menu item that opens a modal dialog with a slider for the GIF quality held by a
 * PreviewUpdater. The dialog is built once in the constructor from the updater's current quality
 * and is only shown on each click; slider changes are written back to the updater.
 */
package net.braronia.common.gui.menu;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.braronia.common.handlers.PreviewUpdater;
import net.braronia.common.tools.Utils;

public class GifQualityMenuItem extends JMenuItem {
	private static final int MIN_QUALITY_VALUE = 1;
	private static final int DEF_QUALITY_VALUE = 10;
	private static final int MAX_QUALITY_VALUE = 19;

	private PreviewUpdater previewUpdater;

	private JDialog qualityDialog;
	private JSlider qualitySlider;

	public GifQualityMenuItem(final PreviewUpdater previewUpdater) {
		super("Gif quality ...");

		this.previewUpdater = previewUpdater;

		this.qualityPopup();

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				GifQualityMenuItem.this.qualityDialog.setVisible(true);
			}
		});
	}

	public void qualityPopup() {
		// When this runs from the constructor the item has no parent yet, so the dialog gets a
		// null owner.
		this.qualityDialog = new JDialog((Frame) this.getTopLevelAncestor(), "Gif Quality", true);
		this.qualityDialog.setResizable(false);

		final Container contentPane = this.qualityDialog.getContentPane();

		// The updater's quality must lie in 1..19, because the slider's range model rejects a
		// starting value outside its bounds.
		this.qualitySlider = new JSlider(JSlider.HORIZONTAL, MIN_QUALITY_VALUE, MAX_QUALITY_VALUE,
				this.previewUpdater.getQuality());

		// A spacing of 9 from the minimum of 1 puts major ticks at 1, 10 and 19, matching the
		// three labels; the minor spacing of 1 lets snapping still stop on every integer.
		this.qualitySlider.setMajorTickSpacing(9);
		this.qualitySlider.setMinorTickSpacing(1);
		this.qualitySlider.setPaintTicks(true);
		this.qualitySlider.setPaintLabels(true);
		this.qualitySlider.setSnapToTicks(true);

		final Dictionary<Integer, JLabel> labels = new Hashtable<>();
		labels.put(MIN_QUALITY_VALUE, new JLabel("High"));
		labels.put(DEF_QUALITY_VALUE, new JLabel("Normal"));
		labels.put(MAX_QUALITY_VALUE, new JLabel("Fast"));

		this.qualitySlider.setLabelTable(labels);
		this.qualitySlider.setPreferredSize(new Dimension(400, 50));

		this.qualitySlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				// Only the final value after a drag is pushed, so the updater is not called for
				// every intermediate position.
				if (!GifQualityMenuItem.this.qualitySlider.getValueIsAdjusting())
					GifQualityMenuItem.this.previewUpdater.setQuality(GifQualityMenuItem.this.qualitySlider.getValue());
			}
		});

		contentPane.add(this.qualitySlider);

		this.qualityDialog.pack();
		Utils.center(this.qualityDialog);
	}
}
