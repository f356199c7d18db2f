/*
 * Renders codes with the fonts of the test archive and decodes the GIF frames back to check size,
 * tint, blink, fade and the empty cases. Colours are read through the brightest pixel, and the
 * dark grey background is what that gives where no glyph is drawn.
 */
package net.braronia.common.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AnimatedGifGeneratorTest {
	private static final Color BACKGROUND = new Color(40, 40, 40);
	private static BufferedImage[][] xpFont;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void readFonts() throws IOException {
		try (ZipFile zipFile = new ZipFile(QnameTest.STUB_PK3)) {
			xpFont = Qname.readFonts(zipFile);
		}
	}

	@Test
	public void colourTintsTheGlyphs() throws IOException {
		// ^1 sets red, then A and #41, the hexadecimal code of A, make two glyphs.
		final BufferedImage[] frames = frames(new AnimatedGifGenerator(null, xpFont, 2, BACKGROUND).generateGif("^1A#41"));

		assertEquals(8, frames.length);
		// two cells of 16 pixels, zoom 2
		assertEquals(64, frames[0].getWidth());
		assertEquals(32, frames[0].getHeight());
		final int[] brightest = brightest(frames[7]);
		// A red tint of a white glyph keeps only the red channel; the thresholds leave room for
		// the encoder's palette.
		assertTrue(brightest[0] > 200 && brightest[1] < 60 && brightest[2] < 60);
	}

	@Test
	public void blinkShowsInTheFirstHalfAndFadeGoesDownAndUp() throws IOException {
		final AnimatedGifGenerator generator = new AnimatedGifGenerator(null, xpFont, 1, BACKGROUND);

		final BufferedImage[] blink = frames(generator.generateGif("^bA"));
		assertTrue(brightest(blink[3])[0] > 200);
		// With 8 frames, blink hides the glyph from frame 4 on, so only the background grey is
		// left, expected back exactly.
		assertArrayEquals(new int[] { 40, 40, 40 }, brightest(blink[4]));

		final BufferedImage[] fade = frames(generator.generateGif("^fA^nB"));
		// Fade alpha is |frame - 4| / 4: 1 in frame 0, 0.5 in frame 2, 0 in frame 4.
		final int full = brightest(cell(fade[0], 0))[0], half = brightest(cell(fade[2], 0))[0];
		final int none = brightest(cell(fade[4], 0))[0];
		assertTrue(full > half && half > none && none < 60);
		// after ^n the glyph B shows whole in every frame
		assertTrue(brightest(cell(fade[4], 1))[0] > 200);
	}

	@Test
	public void codesAloneDrawNothingAndThinIsKept() throws IOException {
		final AnimatedGifGenerator generator = new AnimatedGifGenerator(null, xpFont, 1, BACKGROUND);

		assertNull(generator.generateGif(""));
		// Codes alone give no glyph and a null GIF, yet readCode has already stored ^t as the thin
		// state that getThin returns.
		assertNull(generator.generateGif("^1^b^t"));
		assertTrue(generator.getThin());
		// ^n draws nothing, so saveGif returns false without writing, and thin is cleared.
		assertFalse(generator.saveGif("^n", this.folder.newFile()));
		assertFalse(generator.getThin());

		final File gif = this.folder.newFile();
		// #^9 holds no hexadecimal code and ^9 is no known code, so all three characters are drawn
		// as themselves: 3 cells of 16 pixels give 48.
		assertTrue(generator.saveGif("#^9", gif));
		assertEquals(48, ImageIO.read(gif).getWidth());
	}

	private static BufferedImage[] frames(final byte[] gif) throws IOException {
		final ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(gif))) {
			reader.setInput(in);
			final BufferedImage[] frames = new BufferedImage[reader.getNumImages(true)];
			for (int i = 0; i < frames.length; i++)
				frames[i] = reader.read(i);
			return frames;
		}
	}

	private static BufferedImage cell(final BufferedImage frame, final int index) {
		// Cells of 16 pixels square hold only for a generator at zoom 1.
		return frame.getSubimage(index * 16, 0, 16, 16);
	}

	/**
	 * @return the red, green and blue of the brightest pixel of the image
	 */
	private static int[] brightest(final BufferedImage frame) {
		// Only a strictly brighter sum replaces the pixel kept, so on ties the first one found
		// wins.
		Color brightest = Color.BLACK;
		for (int y = 0; y < frame.getHeight(); y++)
			for (int x = 0; x < frame.getWidth(); x++) {
				final Color pixel = new Color(frame.getRGB(x, y));
				if (pixel.getRed() + pixel.getGreen() + pixel.getBlue() > brightest.getRed() + brightest.getGreen()
						+ brightest.getBlue())
					brightest = pixel;
			}
		return new int[] { brightest.getRed(), brightest.getGreen(), brightest.getBlue() };
	}
}
