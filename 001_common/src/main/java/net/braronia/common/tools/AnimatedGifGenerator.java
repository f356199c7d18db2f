package net.braronia.common.tools;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.madgag.gif.fmsware.AnimatedGifEncoder;

import net.braronia.common.handlers.AppHandler;

/**
 * Draws a code in the name codes as an animated GIF, with the game's fonts.
 */
public class AnimatedGifGenerator {
	/**
	 * The colours of the codes ^0 to ^7.
	 */
	public static final Color[] COLORS = { Color.BLACK, Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE, Color.CYAN,
			Color.MAGENTA, Color.WHITE };
	public static final int FRAMES = 8;
	public static final int FRAME_DELAY = 125;
	public static final int DEF_QUALITY = 10;

	/**
	 * Shown by the preview while a new GIF is made.
	 */
	public static byte[] refreshingCodeBytes = readResource("/img/refreshing.gif");

	private AppHandler appHandler;
	private BufferedImage[][] xpFont;
	private int previewMode;
	private Color background;
	private int quality = DEF_QUALITY;
	private boolean thin;

	/**
	 * One character to draw, with the colour and effects in force where it stands.
	 */
	private static class Glyph {
		private int character;
		private Color color;
		private boolean blink;
		private boolean fade;
		private boolean thin;
	}

	public AnimatedGifGenerator(final AppHandler appHandler, final BufferedImage[][] xpFont, final int previewMode,
			final Color background) {
		this.appHandler = appHandler;
		this.xpFont = xpFont;
		this.previewMode = previewMode;
		this.background = background;
	}

	/**
	 * @return the GIF of the code, looping for ever, or null when the code draws no glyph
	 */
	public byte[] generateGif(final String code) {
		final List<Glyph> glyphs = this.readCode(code);
		if (glyphs.isEmpty())
			return null;

		final int cellWidth = this.xpFont[0][0].getWidth() * this.previewMode;
		final int cellHeight = this.xpFont[0][0].getHeight() * this.previewMode;

		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final AnimatedGifEncoder encoder = new AnimatedGifEncoder();
		encoder.start(out);
		encoder.setRepeat(0);
		encoder.setDelay(FRAME_DELAY);
		encoder.setQuality(this.quality);

		// Each glyph is tinted once, then drawn in every frame.
		final BufferedImage[] tinted = new BufferedImage[glyphs.size()];
		for (int i = 0; i < tinted.length; i++) {
			final Glyph glyph = glyphs.get(i);
			tinted[i] = tint(this.xpFont[glyph.thin ? 1 : 0][glyph.character], glyph.color);
		}

		for (int frame = 0; frame < FRAMES; frame++) {
			final BufferedImage image = new BufferedImage(glyphs.size() * cellWidth, cellHeight, BufferedImage.TYPE_INT_RGB);
			final Graphics2D g = image.createGraphics();
			g.setColor(this.background);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);

			for (int i = 0; i < glyphs.size(); i++) {
				final Glyph glyph = glyphs.get(i);
				// Blinking glyphs show in the first half of the loop; fading ones go down to 0 at
				// its middle and back up.
				if (glyph.blink && frame >= FRAMES / 2)
					continue;
				final float alpha = glyph.fade ? Math.abs(frame - FRAMES / 2) / (float) (FRAMES / 2) : 1f;

				g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
				g.drawImage(tinted[i], i * cellWidth, 0, cellWidth, cellHeight, null);
			}
			g.dispose();
			encoder.addFrame(image);
		}
		encoder.finish();
		return out.toByteArray();
	}

	/**
	 * Writes the GIF of the code to the file.
	 *
	 * @return false when the code draws no glyph
	 */
	public boolean saveGif(final String code, final File file) throws IOException {
		final byte[] gifBytes = this.generateGif(code);
		if (gifBytes == null)
			return false;

		Files.write(file.toPath(), gifBytes);
		return true;
	}

	/**
	 * Cuts the code into its glyphs: ^0 to ^7 set the colour, ^b blink, ^f fade, ^t thin, ^n ends
	 * the three; #HH is the character with that code. Anything else is drawn as itself.
	 */
	private List<Glyph> readCode(final String code) {
		final List<Glyph> glyphs = new ArrayList<Glyph>();
		Color color = Color.WHITE;
		boolean blink = false, fade = false, thin = false;

		int i = 0;
		while (i < code.length()) {
			final char c = code.charAt(i);
			int character = c;

			if (c == '^' && i + 1 < code.length() && "01234567bftn".indexOf(code.charAt(i + 1)) >= 0) {
				final char next = code.charAt(i + 1);
				if (next == 'b')
					blink = true;
				else if (next == 'f')
					fade = true;
				else if (next == 't')
					thin = true;
				else if (next == 'n')
					blink = fade = thin = false;
				else
					color = COLORS[next - '0'];
				i += 2;
				continue;
			} else if (c == '#' && i + 2 < code.length() && Character.digit(code.charAt(i + 1), 16) >= 0
					&& Character.digit(code.charAt(i + 2), 16) >= 0) {
				character = Integer.parseInt(code.substring(i + 1, i + 3), 16);
				i += 3;
			} else {
				i += 1;
			}

			final Glyph glyph = new Glyph();
			// The fonts hold 256 characters.
			glyph.character = character < 256 ? character : '?';
			glyph.color = color;
			glyph.blink = blink;
			glyph.fade = fade;
			glyph.thin = thin;
			glyphs.add(glyph);
		}
		this.thin = thin;
		return glyphs;
	}

	/**
	 * @return the glyph, white on transparent, in this colour
	 */
	private static BufferedImage tint(final BufferedImage glyph, final Color color) {
		final BufferedImage tinted = new BufferedImage(glyph.getWidth(), glyph.getHeight(), BufferedImage.TYPE_INT_ARGB);

		for (int y = 0; y < glyph.getHeight(); y++)
			for (int x = 0; x < glyph.getWidth(); x++) {
				final Color pixel = new Color(glyph.getRGB(x, y), true);
				tinted.setRGB(x, y, new Color(color.getRed() * pixel.getRed() / 255, color.getGreen() * pixel.getGreen() / 255,
						color.getBlue() * pixel.getBlue() / 255, pixel.getAlpha()).getRGB());
			}
		return tinted;
	}

	private static byte[] readResource(final String path) {
		try (InputStream in = AnimatedGifGenerator.class.getResourceAsStream(path)) {
			return in.readAllBytes();
		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/*
	 * Getters & Setters
	 */
	public boolean getThin() {
		return this.thin;
	}

	public int getPreviewMode() {
		return this.previewMode;
	}

	public void setPreviewMode(final int previewMode) {
		this.previewMode = previewMode;
	}

	public int getQuality() {
		return this.quality;
	}

	public void setQuality(final int quality) {
		this.quality = quality;
	}
}
