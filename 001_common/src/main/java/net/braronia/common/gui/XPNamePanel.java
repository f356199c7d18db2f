/*
 * A code-entry panel with a length-capped text field and a country combo whose items are the
 * sorted names from countryMapByName. Choosing a name maps it to a code through countryMapByName,
 * then to a flag through countryImageMap, falling back to the "XX" flag, and shows that flag in a
 * label. getCountryCode and setCountryCode translate between codes and names with the two maps.
 * addCode, clearCode and getCode edit and read the text field for the CodeHandler caller.
 */
package net.braronia.common.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import net.braronia.common.handlers.CodeHandler;
import net.braronia.common.handlers.CountryHandler;

public class XPNamePanel extends JPanel implements CodeHandler, CountryHandler {

  public static final int NAME_MAXLENGTH = 255;

  private JTextField xpName = null;

  private JComboBox xpCountry;
  private JLabel xpCountryLabel;

  /**
   * Country code to display name; used by setCountryCode.
   */
  private TreeMap<String, String> countryMapByCode;
  /**
   * Display name to country code; its sorted keys fill the combo, and getCountryCode reads it.
   */
  private TreeMap<String, String> countryMapByName;

  /**
   * Flag icons keyed by country code; the "XX" entry is the fallback.
   */
  private Map<String, ImageIcon> countryImageMap;

  public XPNamePanel(TreeMap<String, String> countryMapByCodeArg, TreeMap<String,
      String> countryMapByNameArg,
      Map<String, ImageIcon> countryImageMapArg) {

    countryMapByCode = countryMapByCodeArg;
    countryMapByName = countryMapByNameArg;
    countryImageMap = countryImageMapArg;

    setLayout(null);
    setBorder(new TitledBorder("Code"));
    setSize(734, 82);

    /*
     *  Add Copy, Cut, Paste and SelectAll to the Popup
     *  Add the Popup to the TextArea
     */
    JMenuItem copy = new JMenuItem("Copy");
    copy.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
        xpName.copy();
      }

    });

    JMenuItem cut = new JMenuItem("Cut");
    cut.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
        xpName.cut();
      }

    });

    JMenuItem paste = new JMenuItem("Paste");
    paste.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
        xpName.paste();
      }

    });

    JMenuItem selectAll = new JMenuItem("Select All");
    selectAll.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
        xpName.selectAll();
      }

    });

    JPopupMenu popup = new JPopupMenu();
    popup.add(copy);
    popup.add(cut);
    popup.add(paste);
    popup.add(new JSeparator());
    popup.add(selectAll);

    /*
     * Create Panel Content ...
     */
    // Add the Code TextArea
    xpName = new JTextField(10);
    xpName.setBounds(13, 19, 708, 20);
    // Add the Popup to the TextArea
    xpName.setComponentPopupMenu(popup);
    // Counts the chars of the TextArea
    xpName.addKeyListener(new KeyListener() {

      @Override
      public void keyTyped(KeyEvent arg0) {
        // Empty
      }

      @Override
      public void keyReleased(KeyEvent arg0) {
        // Got more chars then allowed !?
        String text = xpName.getText();
        // Text typed past the limit is cut back on key release, so 300 characters become the first
        // 255.
        if (text.length() > NAME_MAXLENGTH) {
          xpName.setText(text.substring(0, NAME_MAXLENGTH));
        }
      }

      @Override
      public void keyPressed(KeyEvent arg0) {
        // Empty
      }

    });

    // Add the Country ComboBox
    xpCountry = new JComboBox();
    xpCountry.setBounds(55, 49, 666, 20);
    // Add the Content to the Country ComboBox
    for (String countryName : countryMapByName.keySet()) {
      xpCountry.addItem(countryName);
    }
    // The listener is attached only after all names are added, so filling the combo doesn't run it
    // while xpCountryLabel is still null.
    xpCountry.addActionListener(new ActionListener()
    {

      @Override
      public void actionPerformed(ActionEvent e) {
        ImageIcon flagIcon;

        // Code = Country -> Got it
        flagIcon = countryImageMap.get(getCountryCode());
        // Reached when the selected country's code has no flag in the map.
        if (flagIcon == null) {
          // Code = XX
          flagIcon = countryImageMap.get("XX");
        }

        xpCountryLabel.setIcon(flagIcon);

      }

    });
    // The label is created after the combo's listener but before setCountryCode("XX"). That call
    // selects the name countryMapByCode gives for XX and fires the listener, so the label shows a
    // flag from the start.
    xpCountryLabel = new JLabel();
    xpCountryLabel.setBounds(13, 43, 32, 32);
    // Enable the Label's Background
    xpCountryLabel.setOpaque(true);
    // Update the xpCountryLabel
    setCountryCode("XX");

    add(this.xpCountryLabel);
    add(this.xpCountry);
    add(this.xpName);
  }

  /**
   * Inserts at the caret, or replaces the selection, then puts the caret after the insert. For
   * "abc" with the caret at 1 and code X, the result is "aXbc" with the caret at 2.
   */
  @Override
  public void addCode(String code) {
    int startPos;
    String textCode = xpName.getText();

    // No text selected
    if (xpName.getSelectedText() == null) {
      startPos = xpName.getCaretPosition();
      textCode = textCode.substring(0, startPos) + code + textCode.substring(startPos);
    // Selection exists
    } else {
      startPos = xpName.getSelectionStart();
      textCode = textCode.substring(0, startPos) + code + textCode.substring(xpName.getSelectionEnd());
    }

    xpName.setText(textCode);
    xpName.setCaretPosition(startPos + code.length());

    xpName.requestFocus();
  }

  /**
   * Empties the field and returns focus to it.
   */
  @Override
  public void clearCode() {
    xpName.setText("");
    xpName.requestFocus();
  }

  @Override
  public String getCode() {
    return xpName.getText();
  }

  /**
   * Looks up the selected display name in countryMapByName; a name missing from that map gives
   * null.
   */
  @Override
  public String getCountryCode() {
    return countryMapByName.get(xpCountry.getSelectedItem());
  }

  @Override
  public void setCountryCode(String countryCode) {
    if (countryCode != null) {
      xpCountry.setSelectedItem(countryMapByCode.get(countryCode));
    }
  }

}
