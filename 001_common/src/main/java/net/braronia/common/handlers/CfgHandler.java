package net.braronia.common.handlers;

import java.io.File;

/**
 * Opens and saves the game's .cfg files.
 */
public interface CfgHandler {

	File getCfgFile();

	void setCfgFile(File cfgFile);

	boolean confirmClose(File file);

	/**
	 * @return the file chosen by the user, or null when cancelled
	 */
	File selectCfgFile(boolean toSave);

	void readCfg(File file);

	void saveCfg(File file);
}
