/*
 * Checks that the tracking service logs each call as one INFO event tagged with its class name,
 * with a message built from the event. Also checks that LoggingServiceConfig answers the level it
 * was given.
 */
package ca.braretec.mob.fx.utilities.log;

import static org.junit.Assert.assertEquals;

import ca.braretec.mob.fx.LocatorTestCase;
import ca.braretec.mob.fx.utilities.log.abstracts.AbstractEventTrackingService;
import ca.braretec.mob.fx.utilities.log.config.LoggingServiceConfig;
import ca.braretec.mob.fx.utilities.log.implementations.LoggingService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LoggingTest extends LocatorTestCase {

	@Test
	public void trackingServiceLogsEachEventAsInfo() {
		AbstractEventTrackingService tracking = new AbstractEventTrackingService() { };
		tracking.track("opened", Collections.<String, String>emptyMap());
		tracking.trackPurchase(new BigDecimal("1.99"), "CAD", "coins", "consumable", "sku-1");
		tracking.trackLogin("email");
		tracking.trackLogout();

		String[] messages = new String[mEvents.size()];
		for (int i = 0; i < messages.length; i++) {
			LogEvent event = mEvents.get(i);
			assertEquals(LogEventType.INFO, event.getType());
			assertEquals("AbstractEventTrackingService", event.getTag());
			messages[i] = event.getMessage();
		}
		// The purchase message keeps only "coins"; the other purchase arguments don't appear, nor
		// does the login's argument.
		assertEquals(Arrays.asList("Tracking event: opened", "Tracking event: PURCHASED coins",
				"Tracking event: LOGIN", "Tracking event: LOGOUT"), Arrays.asList(messages));
	}

	@Test
	public void configAnswersTheMinimumLevelAndTheShippedSinkDiscards() {
		LoggingServiceConfig config = new LoggingServiceConfig(LogEventType.ERROR);
		// The default 0 is not used; the answer is ERROR's int value, 2.
		assertEquals(Integer.valueOf(LogEventType.ERROR.getIntValue()), config.getValue("level", 0, Integer.class));
		// Asserts nothing: the call passes as long as logging an INFO event throws nothing.
		new LoggingService().log(new LogEvent(LogEventType.INFO, "discarded", "tag"));
	}
}
