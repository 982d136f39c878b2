/*
 * Checks that creating an FxException logs one ERROR through the locator, how its message falls
 * back to the cause, which causes make it recoverable, and which provider text getLocalizedMessage
 * answers.
 */
package ca.braretec.mob.fx.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.braretec.mob.fx.LocatorTestCase;
import ca.braretec.mob.fx.errors.implementations.FxException;
import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.LogEventType;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.Test;

public class FxExceptionTest extends LocatorTestCase {

	@Test
	public void creatingAnExceptionLogsOneErrorWithItsCause() {
		IOException cause = new IOException("disk full");
		FxException exception = new FxException(cause, "saving failed");

		assertEquals(1, mEvents.size());
		LogEvent event = mEvents.get(0);
		assertEquals(LogEventType.ERROR, event.getType());
		// The logged text carries -1, the code of the ErrorCode.UNEXPECTED_ERROR this constructor
		// gives the exception.
		assertEquals("Error: FxException, Code: -1, Info: saving failed", event.getMessage());
		assertSame(cause, event.getException());
		assertEquals("saving failed", exception.getMessage());
		assertSame(ErrorCode.UNEXPECTED_ERROR, exception.getErrorCode());
	}

	@Test
	public void messageFallsBackToTheCauseAndTheCodeOnlyConstructorLogsNothing() {
		// An empty message gives way to the cause's message.
		assertEquals("timed out", new FxException(new IOException("timed out"), "").getMessage());
		// Built with only a code, this exception logs nothing, so the count stays at the one event
		// from the line above.
		new AbstractException(ErrorCode.UNEXPECTED_ERROR) { };
		assertEquals(1, mEvents.size());
	}

	@Test
	public void networkAndNestedNetworkCausesAreRecoverable() {
		assertTrue(new FxException(new UnknownHostException()).isRecoverable());
		// Recoverability follows nested causes: the SocketTimeoutException sits two levels down.
		assertTrue(new FxException(new FxException(new SocketTimeoutException())).isRecoverable());
		assertFalse(new FxException("no cause").isRecoverable());
	}

	@Test
	public void localizedMessageIsTheProvidersTextForTheCause() {
		FxException offline = new FxException(new UnknownHostException());
		assertEquals("no connectivity", offline.getLocalizedMessage());
		assertEquals("no connectivity", new FxException(offline).getLocalizedMessage());
		// Passing true with an IOException cause yields the web-request text, while FxException
		// with the same kind of cause yields the generic text.
		assertEquals("web request error", new AbstractException(ErrorCode.UNEXPECTED_ERROR, true, new IOException(), "request failed") { }.getLocalizedMessage());
		assertEquals("generic error", new FxException(new IOException()).getLocalizedMessage());
		assertEquals("generic error", new FxException("no cause").getLocalizedMessage());
	}
}
