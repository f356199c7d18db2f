/*
 * Builds the main window of a name editor: it checks an e+ folder for z-xp-*.pk3 archives and the
 * ipdb.db country database, reads countries through SQLite JDBC into two lookup maps, and takes
 * flag images and fonts from the archives. The name code itself lives in XPNamePanel; a timer
 * polls it and, when it changes, regenerates an animated GIF preview through the shared generator.
 * Cfg loading keeps every line that is not a name or country cvar in cfgFileContent, and saving
 * writes those lines back before fresh xp_country and xp_name lines, so a load-then-save round
 * trip preserves unrelated settings.
 */
package net.braronia.xpqname;

import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.braronia.common.gui.InterfacePanel;
import net.braronia.common.gui.PreviewPanel;
import net.braronia.common.gui.XPNamePanel;
import net.braronia.common.handlers.AppHandler;
import net.braronia.common.handlers.CfgHandler;
import net.braronia.common.handlers.CodeHandler;
import net.braronia.common.handlers.GifHandler;
import net.braronia.common.handlers.PreviewUpdater;
import net.braronia.common.tools.AnimatedGifGenerator;
import net.braronia.common.tools.Qname;
import net.braronia.common.tools.Utils;
import net.braronia.xpqname.menu.XPQnameMenuBar;

public class XPQname extends JFrame implements AppHandler, PreviewUpdater, CodeHandler, GifHandler, CfgHandler {
	
	public static final Color PREVIEW_COLOR = new Color(40, 40, 40);
	public static final String COUNTRIES_FILE_NAME = "ipdb.db";
	public static final String APP_NAME = "XP Qname";
	public static final String APP_VERSION = "1.1";

	private JPanel jContentPane;
	private JMenuBar xpQnameMenuBar;
	private InterfacePanel interfacePanel;
	private PreviewPanel previewPanel;
	private XPNamePanel xpNamePanel;

	/**
	 * Two inverse views of the same countries table, code to name and name to code; a repeated key
	 * in either column is overwritten by the later row.
	 */
	private TreeMap<String, String> countryMapByCode;
	private TreeMap<String, String> countryMapByName;
	private Map<String, ImageIcon> countryImageMap;

	/**
	 * currentFolder starts at the e+ folder and is moved by the file choosers to the parent of
	 * each approved selection, so the next dialog opens where the last one ended.
	 */
	private File ePlusFolder;
	private File currentFolder;
	
	private File cfgFile;
	/**
	 * Starts empty, so saving a cfg before any load writes only the header and the two cvar lines.
	 */
	private String cfgFileContent = "";

	/**
	 * Last code seen by the timer task; null until its first run, which therefore always triggers
	 * a preview.
	 */
	private String code;
	private BufferedImage[] charMap;
	/**
	 * Filled from the first archive, in the backward scan below, whose fonts load; the constructor
	 * exits if it stays null.
	 */
	private BufferedImage[][] xpFont;
	private AnimatedGifGenerator gifGen;

	public XPQname(String ePlusFolderPath) { // Constructor
		ePlusFolder = new File(ePlusFolderPath);
		currentFolder = ePlusFolder;

		// listFiles returns null when the path is not a readable directory, which the check below
		// treats the same as finding no archive.
		File[] pk3Files = ePlusFolder.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (name.startsWith("z-xp-") && name.endsWith(".pk3")) {
					return true;
				}
				return false;
			}
		});

		// Can't find e+ base files: exit
		if (pk3Files == null || pk3Files.length == 0) {
			// getCanonicalPath can throw IOException, hence the catches; the exit happens whether
			// or not the dialog could be shown.
			try {
				String msg = "Invalid e+ folder";
				JOptionPane.showMessageDialog(this, ePlusFolder.getCanonicalPath(), APP_NAME + ": " + msg, JOptionPane.ERROR_MESSAGE);
			} catch (HeadlessException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.exit(1);
		}

		File countriesFile = new File(ePlusFolder.getAbsolutePath() + File.separator + COUNTRIES_FILE_NAME);
		if (!countriesFile.exists()) {
			String msg = "File not found";
			JOptionPane.showMessageDialog(this, msg + " :\n" + ePlusFolder.getAbsolutePath() + File.separator + COUNTRIES_FILE_NAME, APP_NAME + ": " + msg, JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		countryMapByCode = new TreeMap<String, String>();
		countryMapByName = new TreeMap<String, String>();

		// Get countries from db
		Connection conn;
		try {
			// If the driver class or the query fails, the trace is printed and startup continues
			// with empty country maps.
			Class.forName("org.sqlite.JDBC");
			conn = DriverManager.getConnection("jdbc:sqlite:" + ePlusFolder.getAbsolutePath() + File.separator + COUNTRIES_FILE_NAME);
			Statement stat = conn.createStatement();
			ResultSet rs = stat.executeQuery("select * from countries;");

			while (rs.next()) {
				countryMapByCode.put(rs.getString("country_code"), rs.getString("country_name"));
				countryMapByName.put(rs.getString("country_name"), rs.getString("country_code"));
			}
			rs.close();
			conn.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		charMap = new BufferedImage[2];
		charMap[0] = Utils.loadRessourceImage("/img/charmap0.png");
		charMap[1] = Utils.loadRessourceImage("/img/charmap1.png");

		countryImageMap = new TreeMap<String, ImageIcon>();
		
		if (pk3Files.length >= 1) {
			// Scans the archives from last to first, handing each one the same flag map, while
			// fonts come only from the first archive in this order that provides them.
			for (int i = pk3Files.length - 1; i >= 0; i--) {
				File pk3File = pk3Files[i];
				try {
					ZipFile zipFile = new ZipFile(pk3File);
					Qname.readFlags(zipFile, countryImageMap);
					if (xpFont == null) {
						xpFont = Qname.readFonts(zipFile);
					}
					zipFile.close();
				} catch (ZipException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (xpFont == null) {
				String msg = "Fonts not found ";
				JOptionPane.showMessageDialog(this, "Can't find fonts in pk3s.\nIncompatible E+ version !", APP_NAME + ": " + msg, JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
		}

		// The preview generator is fixed to mode 1 and the dark preview color; saving a GIF builds
		// its own generator instead.
		gifGen = new AnimatedGifGenerator(this, xpFont, 1, PREVIEW_COLOR);

		initialize();

		// Runs on the Timer thread, first after 1 s and then every 2 s; updatePreview is
		// synchronized so this cannot interleave with setPreviewMode or setQuality.
		TimerTask task = new TimerTask() { // Check and update preview every 2s
			public void run() {
				if (code == null || !code.equals(getCode())) {
					updatePreview();
				}
				code = getCode();
			}
		};
		Timer timer = new Timer();
		timer.schedule(task, 1000, 2000);
	}

	private void initialize() {
		this.setResizable(false);
		this.setJMenuBar(getQnameMenuBar());
		// The 740x600 size matches the absolute panel positions set in getJContentPane, and
		// resizing is disabled so they stay in place.
		this.setBounds(new Rectangle(0, 0, 740, 600));
		this.setBackground(Color.lightGray);
		this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		this.setContentPane(getJContentPane());
		this.setTitle(APP_NAME);
		this.setIconImage(Utils.loadRessourceImage("/img/qname.png"));

		Utils.center(this);
	}

	private JMenuBar getQnameMenuBar() {
		if (xpQnameMenuBar == null) {
			xpQnameMenuBar = new XPQnameMenuBar(this);
		}
		return xpQnameMenuBar;
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// With no layout manager, each panel is placed by setLocation: controls at y 0,
			// preview at y 380, name panel at y 460.
			jContentPane.setLayout(null);

			interfacePanel = new InterfacePanel(charMap);
			interfacePanel.setLocation(0, 0);
			jContentPane.add(interfacePanel);

			previewPanel = new PreviewPanel(PREVIEW_COLOR);
			previewPanel.setLocation(0, 380);
			jContentPane.add(previewPanel);

			xpNamePanel = new XPNamePanel(countryMapByCode, countryMapByName, countryImageMap);
			xpNamePanel.setLocation(0, 460);
			jContentPane.add(xpNamePanel);
		}
		return jContentPane;
	}

	public static void main(String[] args) {
		// Without an argument the e+ folder is taken to be the parent of the working directory.
		String ePlusFolderPath = "..";
		if (args.length >= 1) {
			ePlusFolderPath = args[0];
		}

		System.setProperty("file.encoding", "UTF-8"); // UTF-8
		Locale.setDefault(Locale.ENGLISH); // English

		XPQname xpQname = new XPQname(ePlusFolderPath);
		xpQname.setVisible(true);
	}

	// PREVIEW 

	@Override
	public synchronized void updatePreview() {
		// Shows the placeholder image while generateGif runs, then replaces it with the result, or
		// clears the preview when the generator returns null.
		previewPanel.updatePreview(AnimatedGifGenerator.refreshingCodeBytes);
		byte[] gifBytes = gifGen.generateGif(getCode());
		if (gifBytes != null) {
			previewPanel.updatePreview(gifBytes);
		} else {
			previewPanel.updatePreview(null);
		}
		// The character map shown in the controls follows the generator's thin setting after each
		// regeneration.
		interfacePanel.switchCharMap(gifGen.getThin());
	}

	@Override
	public synchronized void setPreviewMode(int previewMode) {
		// Regenerates at once instead of waiting for the timer, which would see no change in the
		// code.
		gifGen.setPreviewMode(previewMode);
		updatePreview();
	}

	@Override
	public int getQuality() {
		return gifGen.getQuality();
	}

	@Override
	public synchronized void setQuality(int quality) {
		gifGen.setQuality(quality);
		updatePreview();
	}

	// CODE

	@Override
	public void addCode(String code) {
		xpNamePanel.addCode(code);
	}

	@Override
	public void clearCode() {
		xpNamePanel.clearCode();
	}

	@Override
	public String getCode() {
		return xpNamePanel.getCode();
	}

	// GIF

	@Override
	public File selectGifFile() {
		JFileChooser gifChooser = new JFileChooser(currentFolder);
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Gif files", "gif");
		gifChooser.setFileFilter(filter);

		int ret = gifChooser.showSaveDialog(this);
		// The extension check is case-sensitive, so "a.GIF" becomes "a.GIF.gif".
		if (ret == JFileChooser.APPROVE_OPTION) {
			// Set before the extension check, so the folder is remembered even if building the
			// canonical path fails; in that case the selected file is returned unchanged.
			currentFolder = gifChooser.getSelectedFile().getParentFile();
			File file = null;
			try {
				file = gifChooser.getSelectedFile();
				if (!file.getName().endsWith(".gif")) 
					file = new File(file.getCanonicalFile() + ".gif");
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			return file;
		}
		return null;
	}

	@Override
	public void saveGif(File file) {
		// retrieve data to create a new specific gif generator for the saving
		int previewMode = gifGen.getPreviewMode();
		Color bgColor = interfacePanel.getCustomColor();

		try {
			// An existing file is replaced only after a Yes; declining returns before anything is
			// written.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				if (!confirmOverwrite(file)) 
					return;
			}
			AnimatedGifGenerator localGifGen = new AnimatedGifGenerator(this, xpFont, previewMode, bgColor);
			// A false result from saveGif means the code could not be rendered, hence the warning
			// instead of the saved message.
			if (localGifGen.saveGif(getCode(), file)) {
				JOptionPane.showMessageDialog(this, file.getName() + " saved.");
			} else {
				JOptionPane.showMessageDialog(this, "Invalide code.", APP_NAME + " : Warning", JOptionPane.WARNING_MESSAGE);
			}
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Error while saving file : " + file.getName(), APP_NAME + " : Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	// CFG

	@Override
	public File selectCfgFile(boolean toSave) {
		JFileChooser cfgChooser = new JFileChooser(currentFolder);
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Config files", "cfg");
		cfgChooser.setFileFilter(filter);

		int ret;
		// toSave only picks the dialog type; the .cfg suffix is appended in both cases, so opening
		// "game" refers to game.cfg.
		if (toSave) {
			ret = cfgChooser.showSaveDialog(this);
		} else {
			ret = cfgChooser.showOpenDialog(this);
		}
		
		if (ret == JFileChooser.APPROVE_OPTION) {
			currentFolder = cfgChooser.getSelectedFile().getParentFile();
			File file = null;
			try {
				file = cfgChooser.getSelectedFile();
				if (!file.getName().endsWith(".cfg")) 
					file = new File(file.getCanonicalFile() + ".cfg");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return file;
		} 
		return null;
	}
	
	public void saveCfg(File file) {
		FileWriter fw = null;

		try {
			if (!file.exists()) {
				file.createNewFile();
			} else {
				if (!confirmOverwrite(file)) 
					return;
			}
			// Written layout: two header lines, the kept lines from the last load, a separator,
			// then the cvars; country FR and code abc give seta xp_country "FR" and seta xp_name
			// "abc".
			fw = new FileWriter(file);
			fw.write("// Generated by " + APP_NAME + " " + APP_VERSION + Utils.LINE_SEP);
			fw.write("// ---------------------------" + Utils.LINE_SEP);
			
			fw.write(cfgFileContent);
			
			fw.write("// ---------------------------" + Utils.LINE_SEP);
			fw.write("seta xp_country " + "\"" +  xpNamePanel.getCountryCode() +  "\"" + Utils.LINE_SEP);
			fw.write("seta xp_name " + "\"" + getCode() + "\"" + Utils.LINE_SEP);
			fw.flush();
			
			// Only a completed write makes this the current cfg file and updates the title.
			setCfgFile(file);
			
			JOptionPane.showMessageDialog(this, file.getName() + " saved.");
			
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Error while saving file : " + file.getName(), APP_NAME + " : Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			// Closed in finally so the writer is released on both the success and the error path.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void readCfg(File file) {
		String charset = null;
		// Code and country are reset before reading, so a file without those cvars, or one that
		// fails to read, leaves them cleared and set to XX.
		clearCode();
		xpNamePanel.setCountryCode("XX");

		try {
			charset = Utils.checkFileEncoding(file);
			if (charset == null) {
				JOptionPane.showMessageDialog(this, "Unrecognised file encoding : " + file.getName(), APP_NAME + " : Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			String text = Utils.readFileEncoding(file, charset);
			if (text == null) {
				JOptionPane.showMessageDialog(this, "Unknown error while reading file  : " + file.getName(), APP_NAME + " : Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Replaced only after the text was read, so a failed load keeps the previous kept
			// lines.
			cfgFileContent = "";
			for (String line : text.split(Utils.LINE_SEP)) {
				line = line.trim();

				// Drops the header and separator lines that saveCfg writes, so repeated load and
				// save cycles do not stack them.
				if (line.startsWith("// Generated by ") || line.startsWith("// ----")) {
					continue;
				}
				
				String value;
				// A name cvar is converted with Qname while xp_name is taken as written; each
				// match clears the code first, so the last such line in the file wins.
				if ((value = Utils.readCvar("name", line)) != null) {
					clearCode();
					addCode(Qname.transformFromNameToXPName(value));
				} else if ((value = Utils.readCvar("xp_name", line)) != null) {
					clearCode();
					addCode(value);
				} else if ((value = Utils.readCvar("xp_country", line)) != null) {
					xpNamePanel.setCountryCode(value);
				} else {
					// Every other line is kept trimmed, blank lines included, for saveCfg to write
					// back.
					cfgFileContent += line + Utils.LINE_SEP;
				}
			}
			setCfgFile(file);
			JOptionPane.showMessageDialog(this, file.getName() + " opened.");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Error while reading file : " + file.getName(), APP_NAME + " : Error", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Error while reading file : " + file.getName(), APP_NAME + " : Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public File getCfgFile() {
		return cfgFile;
	}
	
	public void setCfgFile(File cfgFile) {
		// A null file resets the title to the bare app name; otherwise the canonical path is
		// appended after a dash.
		this.cfgFile = cfgFile;
		try {
			if (cfgFile == null) {
				setTitle(APP_NAME);	
			} else {
				setTitle(APP_NAME + " - " + cfgFile.getCanonicalFile());	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// CONFIRM

	public boolean confirmOverwrite(File file) {
		return confirmMessage("overwrite " + file.getName());
	}

	public boolean confirmClose(File file) {
		return confirmMessage("close " + file.getName());
	}

	public boolean confirmMessage(String action) {
		String message = "Are you sure you want to " + action + " ?";

		// Only Yes returns true; No or closing the dialog returns false.
		int answer = JOptionPane.showConfirmDialog(this, message, null, JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		}
		return false;
	}

	// GETTERS / SETTERS

	public File getEplusFolder() {
		return ePlusFolder;
	}

	public File getCurrentFolder() {
		return currentFolder;
	}
}
