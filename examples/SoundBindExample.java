/*
 * The library's example of its sound-bind editor: a frame with an XPBindPanel whose sounds are
 * the .wav files of the folder given first, then, for each further argument, what Bind.validate
 * makes of it. From the top folder, once built (see the README for the sound device):
 *   java -cp 001_common/target/classes examples/SoundBindExample.java FOLDER [BIND ...]
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.braronia.common.bind.Bind;
import net.braronia.common.gui.XPBindPanel;

public class SoundBindExample {

	public static void main(final String[] args) throws IOException {
		final TreeMap<String, byte[]> sounds = new TreeMap<String, byte[]>();
		for (final File file : new File(args[0]).listFiles())
			if (file.getName().endsWith(".wav"))
				sounds.put(file.getName(), Files.readAllBytes(file.toPath()));

		for (int i = 1; i < args.length; i++) {
			final Bind bind = Bind.validate(args[i]);
			if (bind == null)
				System.out.println(args[i] + " : invalid");
			else
				System.out.println(args[i] + " : " + (bind.getType() == Bind.TYPE_SAY ? "say bind" : "command bind"));
		}

		SwingUtilities.invokeLater(() -> {
			final JFrame frame = new JFrame("Sound Bind");
			frame.setLayout(null);
			frame.add(new XPBindPanel(sounds));
			frame.setSize(750, 130);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setVisible(true);
		});
	}
}
