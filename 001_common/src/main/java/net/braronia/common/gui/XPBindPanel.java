/*
 * A Swing panel for composing a sound bind from a category combo, a sound combo, a SoundPanel
 * player, a key combo and a length-capped text field. Categories come from the keys of the sound
 * map, and choosing one rebuilds the sound list. Choosing a sound loads its bytes into the player
 * and writes a spoken form of its name into the text field. The combos are locked while the player
 * runs. addCode, clearCode and getCode edit and read the text field for the CodeHandler caller.
 */
package net.braronia.common.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import net.braronia.common.bind.Bind;
import net.braronia.common.handlers.CodeHandler;

public class XPBindPanel extends JPanel implements CodeHandler {

  /**
   * Cap on the text field's length, enforced on each key release.
   */
  public static final int NAME_MAXLENGTH = 255;

  private JTextField bindText = null;

  private JComboBox soundBindsCat;
  private JComboBox soundBinds;
  private JComboBox bindKeys;

  private SoundPanel soundPanel;

  private TreeSet<String> soundBindsCatList;
  /**
   * Sound bytes keyed by file name; a key's part before its first underscore is its category, and
   * a key with no underscore belongs to the "-" category.
   */
  private TreeMap<String, byte[]> soundBindsMap;

  private ActionListener soundBindsActionListener;

  public XPBindPanel(TreeMap<String, byte[]> soundBindsMapArg) {

    soundBindsMap = soundBindsMapArg;

    /*
     * Categories list
     */
    soundBindsCatList = new TreeSet<String>();
    // " " and "-" are always offered; the blank entry sorts first in the set, so it becomes the
    // initial selection.
    soundBindsCatList.add(" ");
    soundBindsCatList.add("-");
    // Load the categories
    if (soundBindsMap != null && soundBindsMap.size() >= 1) {
      int index;
      for (String key : soundBindsMap.keySet()) {
        // Only the first underscore splits, so taunt_hello_world.wav gives the category taunt.
        index = key.indexOf("_");
        if (index != -1) {
          String cat = key.substring(0, index);
          soundBindsCatList.add(cat);
        }
      }
    }

    setLayout(null);
    setBorder(new TitledBorder("Sound Bind"));
    setSize(734, 82);

    /*
     *  Add Copy, Cut, Paste and SelectAll to the Popup
     *  Add the Popup to the TextArea
     */
    JMenuItem copy = new JMenuItem("Copy");
    copy.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
        bindText.copy();
      }

    });

    JMenuItem cut = new JMenuItem("Cut");
    cut.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
        bindText.cut();
      }

    });

    JMenuItem paste = new JMenuItem("Paste");
    paste.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
          bindText.paste();
      }

    });

    JMenuItem selectAll = new JMenuItem("Select All");
    selectAll.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {
          bindText.selectAll();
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
    // Add the Bind Command TextArea
    this.bindText = new JTextField(10);
    this.bindText.setBounds(378, 19, 343, 20);
    // Add the Popup to the Bind Command TextArea
    this.bindText.setComponentPopupMenu(popup);
    // Counts the chars of the TextArea
    this.bindText.addKeyListener(new KeyListener() {

      @Override
      public void keyTyped(KeyEvent arg0) {
        // Empty
      }

      @Override
      public void keyReleased(KeyEvent arg0) {
        // Got more chars then allowed !?
        String text = XPBindPanel.this.bindText.getText();
        // Text typed past the limit is cut back on key release, so 300 characters become the first
        // 255.
        if (text.length() > NAME_MAXLENGTH) {
          XPBindPanel.this.bindText.setText(text.substring(0, NAME_MAXLENGTH));
        }
      }

      @Override
      public void keyPressed(KeyEvent arg0) {
        // Empty
      }

    });

    this.bindKeys = new JComboBox();
    // Key choices come from Bind's key set, in its sorted order.
    for (String bindKey : Bind.getKeysList()) {
      bindKeys.addItem(bindKey);
    }
    this.bindKeys.setBounds(273, 19, 100, 20);

    // Add the sound player; categories are locked while playing
    this.soundPanel = new SoundPanel(new Runnable()
    {

      // While a sound plays, both sound combos are disabled so the selection can't change under
      // the player.
      @Override
      public void run() {
        soundBindsCat.setEnabled(false);
        soundBinds.setEnabled(false);
      }

    }, new Runnable()
    {

      // The stop callback re-enables both combos.
      @Override
      public void run() {
          soundBindsCat.setEnabled(true);
          soundBinds.setEnabled(true);
      }

    });
    this.soundPanel.setBounds(223, 19, 45, 20);

    this.soundBinds = new JComboBox();
    this.soundBinds.setBounds(68, 19, 150, 20);
    this.soundBinds.addItem(" ");
    soundBindsActionListener = new ActionListener()
    {

      @Override
      public void actionPerformed(ActionEvent e) {

        // Category check
        String soundBindCat = getSoundBindCat();
        // A blank category or a blank sound means nothing is chosen, so the player and the text
        // are left as they were.
        if (soundBindCat.equals(" ")) {
          return;
        }

        // Bind check
        String soundBind = getSoundBind();
        if (soundBind.equals(" ")) {
          return;
        }

        // Copy the SoundData from the Cat
        if (soundBindCat != "-") {
          // For a named category, the map key is rebuilt from the category and the item, e.g.
          // taunt + _ + hello_world.wav.
          soundPanel.setSoundData(soundBindsMap.get(soundBindCat + "_" + soundBind));
        // Copy the SoundData from the Home
        } else {
          // Under "-" the item is already the whole map key. After loading, the last four
          // characters are dropped and underscores become spaces, so hello_world.wav puts hello
          // world into the text field.
          soundPanel.setSoundData(soundBindsMap.get(soundBind));
        }
        // Remove the .wav extension
        soundBind = soundBind.substring(0, soundBind.length() - 4);
        // Replace all the underscores with space
        soundBind = soundBind.replaceAll("_", " ");
        // Set the value for the textarea
        bindText.setText(soundBind);

      }

    };
    // Filled from the sorted category set, so the blank category is selected first and the sound
    // list starts with only its blank item.
    this.soundBindsCat = new JComboBox();
    for (String cat : soundBindsCatList) {
      this.soundBindsCat.addItem(cat);
    }
    this.soundBindsCat.setBounds(13, 19, 50, 20);
    this.soundBindsCat.addActionListener(new ActionListener()
    {

      @Override
      public void actionPerformed(ActionEvent e) {
        // The sound listener is detached while the list is emptied and refilled, since each change
        // of selection would otherwise run it on a half-built list. It is reattached on both exit
        // paths.
        String soundBindCat = getSoundBindCat();

        // Remove previous listener
        soundBinds.removeActionListener(soundBindsActionListener);

        // Clean the SoundBinds
        soundBinds.removeAllItems();

        // Allways add this
        soundBinds.addItem(" ");

        // The blank category keeps only the blank item.
        if (soundBindCat.equals(" ")) {
          // Add the listener
          soundBinds.addActionListener(soundBindsActionListener);
          return;
        }

        // Putting in the new items for this category
        for (String bind : soundBindsMap.keySet()) {
          if (bind != null) {
            // Under "-" only keys without any underscore are listed, whole. Under a named
            // category, keys starting with its name plus an underscore are listed with that prefix
            // removed.
            if (soundBindCat.equals("-")) {
              // Check for contains "_"
              if (!bind.contains("_")) {
                soundBinds.addItem(bind);
              }
            } else {
              if (bind.startsWith(soundBindCat + "_")) {
                soundBinds.addItem(bind.substring(soundBindCat.length() + 1));
              }
            }
          }
        }

        // Add the listener
        soundBinds.addActionListener(soundBindsActionListener);

      }

    });

    add(this.soundBindsCat);
    add(this.soundBinds);
    add(soundPanel);
    add(bindKeys);
    add(this.bindText);

  }

  /**
   * Inserts at the caret, or replaces the selection, then moves the caret after the insert. For
   * "abc" with the caret at 1 and code X, the result is "aXbc" with the caret at 2. For "abcd"
   * with bc selected, the result is "aXd".
   */
  @Override
  public void addCode(String code) {
    int startPos;
    String textCode = bindText.getText();

    // No text selected
    if (this.bindText.getSelectedText() == null) {
      startPos = bindText.getCaretPosition();
      textCode = textCode.substring(0, startPos) + code + textCode.substring(startPos);
    // Selection exists
    } else {
      startPos = bindText.getSelectionStart();
      textCode = textCode.substring(0, startPos) + code + textCode.substring(bindText.getSelectionEnd());
    }

    bindText.setText(textCode);
    bindText.setCaretPosition(startPos + code.length());
    bindText.requestFocus();

  }

  /**
   * Empties the field and returns focus to it for new input.
   */
  @Override
  public void clearCode() {
    this.bindText.setText("");
    this.bindText.requestFocus();
  }

  @Override
  public String getCode() {
    return this.bindText.getText();
  }

  /*
   * Sound Bind categories
   */
  public String getSoundBindCat() {
    return (String) soundBindsCat.getSelectedItem();
  }

  /**
   * Null is ignored. Selecting a category fires its listener, which rebuilds the sound list, so
   * call this before setSoundBind.
   */
  public void setSoundBindCat(String bind) {
    if (bind != null) {
      soundBindsCat.setSelectedItem(bind);
    }
  }

  /*
   * Sound Binds
   */
  public String getSoundBind() {
    return (String) soundBinds.getSelectedItem();
  }

  /**
   * Null is ignored; the item must already be in the list built for the current category.
   */
  public void setSoundBind(String bind) {
    if (bind != null) {
      soundBinds.setSelectedItem(bind);
    }
  }

}
