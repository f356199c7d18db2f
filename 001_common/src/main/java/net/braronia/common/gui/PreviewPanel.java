package net.braronia.common.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the animated GIF of the code on the preview colour.
 */
public class PreviewPanel extends JPanel {

  private JLabel previewLabel;

  public PreviewPanel(Color background) {
    setLayout(new BorderLayout());
    setSize(734, 80);
    setBackground(background);

    previewLabel = new JLabel();
    add(previewLabel);
  }

  /**
   * Shows this GIF; null clears the preview.
   */
  public void updatePreview(byte[] gif) {
    if (gif == null) {
      previewLabel.setIcon(null);
    } else {
      previewLabel.setIcon(new ImageIcon(gif));
    }
  }

}
