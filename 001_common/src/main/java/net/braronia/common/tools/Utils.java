package net.braronia.common.tools;

import java.awt.Desktop;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Utils {
	public static final String LINE_SEP = System.lineSeparator();

	/**
	 * @return the image at this class path location, or null when it can't be read
	 */
	public static BufferedImage loadRessourceImage(final String path) {
		try {
			return ImageIO.read(Utils.class.getResource(path));
		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void center(final Window window) {
		window.setLocationRelativeTo(null);
	}

	/**
	 * Opens the URI in the desktop's browser.
	 */
	public static void visitURI(final String uri) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(new URI(uri));
			else
				new ProcessBuilder("xdg-open", uri).start();
		} catch (final IOException | URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the charset of a text file: from its byte order mark, else UTF-8 when its bytes are
	 *         valid UTF-8, else ISO-8859-1; null when it holds NUL bytes and no UTF-16 mark
	 */
	public static String checkFileEncoding(final File file) throws IOException {
		final byte[] bytes = Files.readAllBytes(file.toPath());

		if (bytes.length >= 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF)
			return "UTF-8";
		if (bytes.length >= 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xFE)
			return "UTF-16LE";
		if (bytes.length >= 2 && bytes[0] == (byte) 0xFE && bytes[1] == (byte) 0xFF)
			return "UTF-16BE";

		for (final byte b : bytes)
			if (b == 0)
				return null;

		try {
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
			return "UTF-8";
		} catch (final CharacterCodingException e) {
			return "ISO-8859-1";
		}
	}

	/**
	 * @return the text of the file in this charset, without its byte order mark
	 */
	public static String readFileEncoding(final File file, final String charset) throws IOException {
		final String text = new String(Files.readAllBytes(file.toPath()), charset);

		if (text.startsWith("\uFEFF"))
			return text.substring(1);
		return text;
	}

	/**
	 * @return the value when the line sets this cvar with set or seta, in double quotes or as one
	 *         bare word; else null
	 */
	public static String readCvar(final String cvar, final String line) {
		final Matcher matcher = Pattern.compile("^seta?\\s+" + Pattern.quote(cvar) + "\\s+(?:\"([^\"]*)\"|(\\S+))",
				Pattern.CASE_INSENSITIVE).matcher(line);

		if (!matcher.find())
			return null;
		if (matcher.group(1) != null)
			return matcher.group(1);
		return matcher.group(2);
	}
}
