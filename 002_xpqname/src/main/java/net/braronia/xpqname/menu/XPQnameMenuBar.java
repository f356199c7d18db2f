/*
 * Builds the window's menu bar with three menus: File (open, save, save as, close, GIF export,
 * exit), Preview (exclusive zoom choices plus a GIF quality item) and Help. The same XPQname
 * parent is passed to every item and to the Help menu.
 */
package net.braronia.xpqname.menu;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;

import net.braronia.common.gui.menu.CloseMenuItem;
import net.braronia.common.gui.menu.ExitMenuItem;
import net.braronia.common.gui.menu.GifQualityMenuItem;
import net.braronia.common.gui.menu.OpenMenuItem;
import net.braronia.common.gui.menu.PreviewModeMenuItem;
import net.braronia.common.gui.menu.SaveAsGifMenuItem;
import net.braronia.common.gui.menu.SaveAsMenuItem;
import net.braronia.common.gui.menu.SaveMenuItem;
import net.braronia.xpqname.XPQname;

/**
 * The File, Preview and Help menus of the window.
 */
public class XPQnameMenuBar extends JMenuBar {

    /**
     * Only the labels live here; each label's position sets its zoom factor, so a fourth label
     * would get factor 4.
     */
    private static final String[] PREVIEW_MODES = { "Normal (x1)", "Double (x2)", "Triple (x3)" };

    public XPQnameMenuBar(final XPQname parent) {
        JMenu fileMenu = new JMenu("File");
        fileMenu.add(new OpenMenuItem(parent));
        fileMenu.add(new SaveMenuItem(parent));
        fileMenu.add(new SaveAsMenuItem(parent));
        fileMenu.add(new CloseMenuItem(parent));
        fileMenu.add(new JSeparator());
        fileMenu.add(new SaveAsGifMenuItem(parent));
        fileMenu.add(new JSeparator());
        fileMenu.add(new ExitMenuItem(parent));
        add(fileMenu);

        // preview modes are the zoom of the preview, 1 to 3; the first is in force at the start
        JMenu previewMenu = new JMenu("Preview");
        // Grouping the items makes them exclusive: selecting one deselects the one selected
        // before.
        ButtonGroup previewModes = new ButtonGroup();
        for (int i = 0; i < PREVIEW_MODES.length; i++) {
            // i + 1 turns indexes 0, 1 and 2 into factors 1, 2 and 3, which match the x1 to x3
            // labels.
            PreviewModeMenuItem item = new PreviewModeMenuItem(parent, PREVIEW_MODES[i], i + 1);
            item.setSelected(i == 0);
            previewModes.add(item);
            previewMenu.add(item);
        }
        previewMenu.add(new JSeparator());
        previewMenu.add(new GifQualityMenuItem(parent));
        add(previewMenu);

        add(new HelpMenu(parent));
    }
}
