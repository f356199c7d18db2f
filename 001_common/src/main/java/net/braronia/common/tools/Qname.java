package net.braronia.common.tools;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Reads the fonts and flags of the game's pk3 archives, and writes names in the name codes.
 */
public class Qname {
	public static final String FONT_NORMAL = "gfx/2d/xp_font.tga";
	public static final String FONT_THIN = "gfx/2d/xp_font_thin.tga";
	public static final String FLAGS_FOLDER = "gfx/flags/";
	public static final int FLAG_SIZE = 32;

	/**
	 * @return the normal (0) and thin (1) fonts cut into their 16x16 grid of characters, or null
	 *         when the archive lacks them
	 */
	public static BufferedImage[][] readFonts(final ZipFile zipFile) throws IOException {
		final BufferedImage[][] xpFont = new BufferedImage[2][];
		final String[] fontNames = { FONT_NORMAL, FONT_THIN };

		for (int font = 0; font < fontNames.length; font++) {
			final BufferedImage image = readImage(zipFile, zipFile.getEntry(fontNames[font]));
			if (image == null)
				return null;

			final int cellWidth = image.getWidth() / 16;
			final int cellHeight = image.getHeight() / 16;
			xpFont[font] = new BufferedImage[256];
			// Cell N is character N, 16 to a row.
			for (int character = 0; character < 256; character++)
				xpFont[font][character] = image.getSubimage((character % 16) * cellWidth, (character / 16) * cellHeight,
						cellWidth, cellHeight);
		}
		return xpFont;
	}

	/**
	 * Puts every image under gfx/flags/ in the map, keyed by its upper case file name without
	 * extension, as a 32x32 icon.
	 */
	public static void readFlags(final ZipFile zipFile, final Map<String, ImageIcon> countryImageMap) throws IOException {
		final Enumeration<? extends ZipEntry> entries = zipFile.entries();

		while (entries.hasMoreElements()) {
			final ZipEntry entry = entries.nextElement();
			final String name = entry.getName();

			if (entry.isDirectory() || !name.startsWith(FLAGS_FOLDER))
				continue;
			final BufferedImage image = readImage(zipFile, entry);
			if (image == null)
				continue;

			String countryCode = name.substring(name.lastIndexOf('/') + 1);
			if (countryCode.contains("."))
				countryCode = countryCode.substring(0, countryCode.lastIndexOf('.'));
			countryImageMap.put(countryCode.toUpperCase(Locale.ENGLISH),
					new ImageIcon(image.getScaledInstance(FLAG_SIZE, FLAG_SIZE, Image.SCALE_SMOOTH)));
		}
	}

	/**
	 * Writes a plain name in the name codes: printable ASCII stays, "#" becomes "#23" and any
	 * other character "#" and its code in hexadecimal, as the char map writes them.
	 */
	public static String transformFromNameToXPName(final String name) {
		final StringBuilder xpName = new StringBuilder();

		for (final char character : name.toCharArray()) {
			if (character >= 32 && character <= 126 && character != '#')
				xpName.append(character);
			else
				xpName.append('#').append(Hexa.toHexa(character / 16)).append(Hexa.toHexa(character % 16));
		}
		return xpName.toString();
	}

	private static BufferedImage readImage(final ZipFile zipFile, final ZipEntry entry) throws IOException {
		if (entry == null)
			return null;

		try (InputStream in = zipFile.getInputStream(entry)) {
			return ImageIO.read(in);
		}
	}
}
