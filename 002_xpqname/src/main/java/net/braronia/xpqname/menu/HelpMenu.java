/*
 * Builds the application's Help menu in a fixed order: local text help and an htm help page, then
 * two website links from the inherited Links constants, then an about entry, with separators
 * between the groups.
 */
package net.braronia.xpqname.menu;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JSeparator;

import net.braronia.common.Links;
import net.braronia.common.gui.menu.TextHelpMenuItem;
import net.braronia.common.gui.menu.VisitMenuItem;
import net.braronia.xpqname.XPQname;

public class HelpMenu extends JMenu implements Links {

    private static final String DOCS_FOLDER = "docs/";
    private static final String TEXT_HELP = DOCS_FOLDER + "xpQname_help.txt";
    private static final String HTM_HELP_FILE = DOCS_FOLDER + "xpQname.htm";

    public HelpMenu(final XPQname parent) {
        super("Help");
        // help text
        add(new TextHelpMenuItem(XPQname.APP_NAME, TEXT_HELP));
        // The empty File resolves to the working directory, whose URI ends in a slash, so the page
        // is looked up under docs in the directory the program was started from.
        add(new VisitMenuItem("Htm Help",
            new File("").toURI()+HTM_HELP_FILE
        ));
        add(new JSeparator());
        // website links
        add(new VisitMenuItem("modsite.example docs", EPLUS_DOCS_CLIENT_NAMES_URI));
        add(new VisitMenuItem("Visit modsite.example", EPLUS_WEBSITE_URI));
        add(new JSeparator());
        // about
        add(new AboutMenuItem(XPQname.APP_NAME, XPQname.APP_VERSION));
    }
}
