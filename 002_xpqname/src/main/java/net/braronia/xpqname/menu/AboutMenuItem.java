/*
 * Menu item labelled About; clicking it opens an information dialog showing the program name and
 * version given at construction.
 */
package net.braronia.xpqname.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Shows the program's name and version.
 */
public class AboutMenuItem extends JMenuItem {

    public AboutMenuItem(final String appName, final String version) {
        super("About");
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // The message is the name, a space, then the version: "XPQname" and "2.1" give
                // "XPQname 2.1", titled "About XPQname".
                JOptionPane.showMessageDialog(getTopLevelAncestor(), appName + " " + version, "About " + appName,
                    JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }
}
