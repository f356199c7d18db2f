package net.braronia.xpqname.menu;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JSeparator;

import net.braronia.common.Links;
import net.braronia.common.gui.menu.TextHelpMenuItem;
import net.braronia.common.gui.menu.VisitMenuItem;
import net.braronia.xpqname.XPQname;

/**
 * Builds the Help menu: local help files, then website links, then About.
 */
public class HelpMenu extends JMenu implements Links {

    private static final String DOCS_FOLDER = "docs/";
    private static final String TEXT_HELP = "docs/xpQname_help.txt";
    private static final String HTM_HELP_FILE = "docs/xpQname.htm";

    public HelpMenu(final XPQname parent) {
        super("Help");
        // help text
        add(new TextHelpMenuItem("XP Qname", TEXT_HELP));
        // File("").toURI() is the working directory as a file URI ending in "/", so the page
        // resolves against wherever the program was launched from, not the install folder.
        add(new VisitMenuItem("Htm Help",
            new File("").toURI()+HTM_HELP_FILE
        ));
         add(new JSeparator());
        // website links
        add(new VisitMenuItem("modsite.example docs", "http://www.modsite.example/documentation/client/names"));
        add(new VisitMenuItem("Visit modsite.example", "http://www.modsite.example"));
        add(new JSeparator());
        // about
        add(new AboutMenuItem("XP Qname", "1.1"));
    }
}
