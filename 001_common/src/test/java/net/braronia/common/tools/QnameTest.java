package net.braronia.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QnameTest {
	static final File STUB_PK3 = new File("../stubs/eplus/z-xp-stub.pk3");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readFontsCutsBothFontsIntoTheirGrid() throws IOException {
		try (ZipFile zipFile = new ZipFile(STUB_PK3)) {
			final BufferedImage[][] xpFont = Qname.readFonts(zipFile);

			assertEquals(2, xpFont.length);
			assertEquals(256, xpFont[1].length);
			assertEquals(16, xpFont[0]['A'].getWidth());
			// cell 'A' holds a glyph, cell ' ' none
			assertTrue(alphaSum(xpFont[0]['A']) > 0);
			assertEquals(0, alphaSum(xpFont[0][' ']));
			// the thin font has narrower strokes
			assertTrue(alphaSum(xpFont[1]['A']) < alphaSum(xpFont[0]['A']));
		}
	}

	@Test
	public void readFontsIsNullWithoutFonts() throws IOException {
		final File pk3 = this.folder.newFile("z-xp-empty.pk3");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pk3))) {
			zip.putNextEntry(new ZipEntry("gfx/other.txt"));
			zip.closeEntry();
		}
		try (ZipFile zipFile = new ZipFile(pk3)) {
			assertNull(Qname.readFonts(zipFile));
		}
	}

	@Test
	public void readFlagsKeysThemByUpperCaseCode() throws IOException {
		final Map<String, ImageIcon> flags = new TreeMap<String, ImageIcon>();
		try (ZipFile zipFile = new ZipFile(STUB_PK3)) {
			Qname.readFlags(zipFile, flags);
		}

		assertEquals("[DE, FR, IT, XX]", flags.keySet().toString());
		assertEquals(32, flags.get("FR").getIconWidth());
		assertEquals(32, flags.get("FR").getIconHeight());
	}

	@Test
	public void transformFromNameToXPNameWritesTheCharMapCodes() {
		assertEquals("^1Bob #23#E9#01", Qname.transformFromNameToXPName("^1Bob #\u00e9\u0001"));
	}

	private static int alphaSum(final BufferedImage image) {
		int sum = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				sum += image.getRGB(x, y) >>> 24;
		return sum;
	}
}
