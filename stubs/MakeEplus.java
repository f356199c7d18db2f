/*
 * Stand-in maker: writes the stand-in game folder stubs/eplus (the mod's install folder is a host
 * program's data, not rebuilt here). It makes z-xp-stub.pk3, with the normal and thin fonts and a
 * few flags, and ipdb.db, the countries. Its output is committed; run it again with the built jars:
 *   java -cp "002_xpqname/target/lib/*" stubs/MakeEplus.java stubs/eplus
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class MakeEplus {
	private static final String[][] COUNTRIES = { { "XX", "Unknown" }, { "FR", "France" }, { "DE", "Germany" },
			{ "IT", "Italy" }, { "ES", "Spain" } };

	/**
	 * Flags as three stripes, vertical or horizontal; Spain has none, so it shows XX's.
	 */
	private static final Object[][] FLAGS = {
			{ "xx", false, new Color[] { Color.GRAY, Color.LIGHT_GRAY, Color.GRAY } },
			{ "fr", true, new Color[] { Color.BLUE, Color.WHITE, Color.RED } },
			{ "de", false, new Color[] { Color.BLACK, Color.RED, Color.YELLOW } },
			{ "it", true, new Color[] { Color.GREEN, Color.WHITE, Color.RED } } };

	public static void main(final String[] args) throws Exception {
		final File folder = new File(args.length > 0 ? args[0] : "stubs/eplus");
		folder.mkdirs();

		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "z-xp-stub.pk3")))) {
			put(zip, "gfx/2d/xp_font.tga", font(Font.BOLD));
			put(zip, "gfx/2d/xp_font_thin.tga", font(Font.PLAIN));
			for (final Object[] flag : FLAGS)
				put(zip, "gfx/flags/" + flag[0] + ".tga", flag((Boolean) flag[1], (Color[]) flag[2]));
		}

		final File db = new File(folder, "ipdb.db");
		db.delete();
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db.getPath())) {
			conn.createStatement().execute("create table countries (country_code text, country_name text)");
			final PreparedStatement insert = conn.prepareStatement("insert into countries values (?, ?)");
			for (final String[] country : COUNTRIES) {
				insert.setString(1, country[0]);
				insert.setString(2, country[1]);
				insert.executeUpdate();
			}
		}
	}

	/**
	 * A 256x256 font of 16x16 cells, white on transparent, cell N is character N; a character the
	 * JDK font can't draw is a hollow box.
	 */
	private static BufferedImage font(final int style) {
		final BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		final Font font = new Font(Font.MONOSPACED, style, 14);
		g.setFont(font);
		g.setColor(Color.WHITE);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		for (int character = 0; character < 256; character++) {
			final int x = (character % 16) * 16, y = (character / 16) * 16;
			if (Character.isISOControl(character) || !font.canDisplay(character))
				g.drawRect(x + 3, y + 3, 9, 9);
			else
				g.drawString(Character.toString((char) character), x + 4, y + 13);
		}
		g.dispose();
		return image;
	}

	private static BufferedImage flag(final boolean vertical, final Color[] stripes) {
		final BufferedImage image = new BufferedImage(24, 18, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		for (int i = 0; i < stripes.length; i++) {
			g.setColor(stripes[i]);
			if (vertical)
				g.fillRect(i * 8, 0, 8, 18);
			else
				g.fillRect(0, i * 6, 24, 6);
		}
		g.dispose();
		return image;
	}

	private static void put(final ZipOutputStream zip, final String name, final BufferedImage image) throws Exception {
		final ByteArrayOutputStream tga = new ByteArrayOutputStream();
		if (!ImageIO.write(image, "tga", tga))
			throw new IllegalStateException("no TGA writer");
		zip.putNextEntry(new ZipEntry(name));
		zip.write(tga.toByteArray());
		zip.closeEntry();
	}
}
