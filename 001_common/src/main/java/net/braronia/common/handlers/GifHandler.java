package net.braronia.common.handlers;

import java.io.File;

/**
 * Saves the code as an animated GIF.
 */
public interface GifHandler {

	/**
	 * @return the file chosen by the user, or null when cancelled
	 */
	File selectGifFile();

	void saveGif(File file);
}
