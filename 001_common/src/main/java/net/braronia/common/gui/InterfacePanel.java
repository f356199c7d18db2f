package net.braronia.common.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import net.braronia.common.gui.buttons.CharMapButton;
import net.braronia.common.gui.buttons.ColorButton;
import net.braronia.common.gui.buttons.EffectButton;
import net.braronia.common.tools.AnimatedGifGenerator;

/**
 * Top of the window: the char map, the colour and effect buttons, and the chooser of the colour
 * that saved GIFs are drawn on.
 */
public class InterfacePanel extends JPanel {

  private ImageIcon[] charMapIcons;
  private JLabel charMapLabel;

  private Color customColor = Color.BLACK;
  private JLabel customColorLabel;

  /**
   * @param charMapArg the char map of the normal font, then of the thin one
   */
  public InterfacePanel(BufferedImage[] charMapArg) {
    charMapIcons = new ImageIcon[] { new ImageIcon(charMapArg[0]), new ImageIcon(charMapArg[1]) };

    setLayout(null);
    setSize(734, 380);

    /*
     * Char map: one button a cell, added before the image so they lie over it
     */
    for (int y = 0; y < 16; y++) {
      for (int x = 0; x < 16; x++) {
        add(new CharMapButton(x, y));
      }
    }
    charMapLabel = new JLabel(charMapIcons[0]);
    charMapLabel.setBounds(21, 21, 272, 272);
    add(charMapLabel);

    JPanel charMapPanel = new JPanel();
    charMapPanel.setBorder(new TitledBorder("Char Map"));
    charMapPanel.setBounds(8, 3, 298, 300);
    add(charMapPanel);

    /*
     * Colours ^0 to ^7
     */
    JPanel colorsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    colorsPanel.setBorder(new TitledBorder("Colors"));
    colorsPanel.setBounds(314, 10, 410, 60);
    for (int i = 0; i < AnimatedGifGenerator.COLORS.length; i++) {
      colorsPanel.add(new ColorButton(1, AnimatedGifGenerator.COLORS[i], "^" + i));
    }
    add(colorsPanel);

    /*
     * Effects
     */
    JPanel effectsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    effectsPanel.setBorder(new TitledBorder("Effects"));
    effectsPanel.setBounds(314, 80, 410, 95);
    effectsPanel.add(new EffectButton(1, "Blink ^b", "Blinks the text after it", "^b"));
    effectsPanel.add(new EffectButton(1, "Fade ^f", "Fades the text after it", "^f"));
    effectsPanel.add(new EffectButton(1, "Thin ^t", "Writes the text after it in the thin font", "^t"));
    effectsPanel.add(new EffectButton(1, "Normal ^n", "Ends blink, fade and thin", "^n"));
    add(effectsPanel);

    EffectButton clearButton = new EffectButton(3, "Clear", "Clears the code", "");
    clearButton.setLocation(656, 192);
    clearButton.setMargin(new Insets(0, 0, 0, 0));
    add(clearButton);

    /*
     * Custom colour: the background of a saved GIF
     */
    JPanel customColorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    customColorPanel.setBorder(new TitledBorder("Gif background"));
    customColorPanel.setBounds(314, 185, 330, 60);
    customColorLabel = new JLabel();
    customColorLabel.setOpaque(true);
    customColorLabel.setBackground(customColor);
    customColorLabel.setPreferredSize(new Dimension(40, 24));
    customColorPanel.add(customColorLabel);
    JButton customColorButton = new JButton("Choose...");
    customColorButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        Color color = JColorChooser.showDialog(InterfacePanel.this, "Gif background", customColor);
        // Cancelling the chooser keeps the colour.
        if (color != null) {
          customColor = color;
          customColorLabel.setBackground(color);
        }
      }

    });
    customColorPanel.add(customColorButton);
    add(customColorPanel);
  }

  /**
   * Shows the char map of the thin font, or of the normal one.
   */
  public void switchCharMap(boolean thin) {
    charMapLabel.setIcon(charMapIcons[thin ? 1 : 0]);
  }

  public Color getCustomColor() {
    return customColor;
  }

}
