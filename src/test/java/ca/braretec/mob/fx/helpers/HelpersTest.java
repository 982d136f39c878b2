/*
 * Checks that copyStream returns every byte of its source and closes it, that the dashless UUID is
 * 32 lowercase hex digits, and that ReferenceUtils.validate throws NullPointerException on null.
 */
package ca.braretec.mob.fx.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void copyStreamCopiesEveryByteAndClosesTheSource() throws IOException {
		byte[] data = new byte[20000];
		new Random(7).nextBytes(data);
		// A one-element array lets the anonymous stream record the close call, since a captured
		// local must be effectively final.
		final boolean[] closed = {false};
		InputStream source = new ByteArrayInputStream(data) {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		assertArrayEquals(data, StreamHelpers.copyStream(source).readAllBytes());
		assertTrue(closed[0]);
	}

	@Test
	public void dashlessUuidIsThirtyTwoHexDigitsAndValidateRefusesNull() {
		assertTrue(UniqueIdHelpers.generateDashlessUUID().matches("[0-9a-f]{32}"));
		ReferenceUtils.validate("present");
		try {
			ReferenceUtils.validate(null);
			fail("null was accepted");
		} catch (NullPointerException expected) {
		}
	}
}
