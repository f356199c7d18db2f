/*
 * Checks cvar reading, charset detection and reading without the byte order mark, on inline lines
 * and on small files written to a temporary folder.
 */
package net.braronia.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readCvarReadsOnlyThatCvarSetWithSetOrSeta() {
		assertEquals("^1a b", Utils.readCvar("xp_name", "seta xp_name \"^1a b\""));
		// The cvar must follow the set word as a whole, so xp_name does not answer name.
		assertNull(Utils.readCvar("name", "seta xp_name \"x\""));
		assertEquals("FR", Utils.readCvar("xp_country", "set XP_Country FR"));
		assertEquals("", Utils.readCvar("name", "seta name \"\""));
		// The pattern is anchored at the start of the line, so a set inside a bind or after a
		// comment is not read.
		assertNull(Utils.readCvar("name", "bind n \"seta name x\""));
		assertNull(Utils.readCvar("name", "// seta name x"));
	}

	@Test
	public void checkFileEncodingTellsTheCharset() throws IOException {
		assertEquals("UTF-8", Utils.checkFileEncoding(write(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a' })));
		// The marks are tested before the NUL scan, so the zero bytes of a UTF-16 file do not give
		// null.
		assertEquals("UTF-16LE", Utils.checkFileEncoding(write(new byte[] { (byte) 0xFF, (byte) 0xFE, 'a', 0 })));
		assertEquals("UTF-16BE", Utils.checkFileEncoding(write(new byte[] { (byte) 0xFE, (byte) 0xFF, 0, 'a' })));
		assertEquals("UTF-8", Utils.checkFileEncoding(write("caf\u00e9".getBytes("UTF-8"))));
		// In ISO-8859-1 é is the single byte E9, which is not valid UTF-8.
		assertEquals("ISO-8859-1", Utils.checkFileEncoding(write("caf\u00e9".getBytes("ISO-8859-1"))));
		assertNull(Utils.checkFileEncoding(write(new byte[] { 'a', 0, 'b' })));
	}

	@Test
	public void readFileEncodingDropsTheByteOrderMark() throws IOException {
		// The UTF-16LE decoder keeps the mark as U+FEFF, which readFileEncoding then drops.
		assertEquals("\u00e9a", Utils.readFileEncoding(write(new byte[] { (byte) 0xFF, (byte) 0xFE, (byte) 0xE9, 0, 'a', 0 }),
				"UTF-16LE"));
	}

	private File write(final byte[] bytes) throws IOException {
		final File file = this.folder.newFile();
		Files.write(file.toPath(), bytes);
		return file;
	}
}
