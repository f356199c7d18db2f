/*
 * Tests Bind.validate on single bind lines: the type it reports for a say command and for another
 * command, and null for each line it refuses.
 */
package net.braronia.common.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BindTest {

	@Test
	public void validateReadsTheWholeCommandAfterTheKey() {
		assertEquals(Bind.TYPE_SAY, Bind.validate("bind k \"say hello all\"").getType());
		assertEquals(Bind.TYPE_COMMAND, Bind.validate("bind k \"+attack\"").getType());
		// keys are the listed lower case names
		assertNull(Bind.validate("bind K \"x\""));
	}

	@Test
	public void validateRefusesALineWithoutKeyOrCommand() {
		// A key with no command after it, then the bare word.
		assertNull(Bind.validate("bind k"));
		assertNull(Bind.validate("bind"));
	}
}
