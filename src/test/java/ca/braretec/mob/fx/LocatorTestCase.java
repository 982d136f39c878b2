/*
 * Gives each test a fresh locator built from TestModule and made current by its constructor. It
 * also gives the recording service's live event list, so a test reads back every event logged
 * during it.
 */
package ca.braretec.mob.fx;

import ca.braretec.mob.fx.servicelocator.implementations.DaggerServiceLocator;
import ca.braretec.mob.fx.servicelocator.implementations.ServiceLocator;
import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

import java.util.List;

import org.junit.After;
import org.junit.Before;

import dagger.ObjectGraph;

/**
 * Makes the current DaggerServiceLocator from TestModule before each test and clears it after.
 */
public abstract class LocatorTestCase {

	protected DaggerServiceLocator mLocator;
	protected List<LogEvent> mEvents;

	@Before
	public void createLocator() {
		// Clears any locator still current, since the constructor is refused while one is.
		ServiceLocator.setCurrentTest(null);
		mLocator = new DaggerServiceLocator(ObjectGraph.create(new TestModule()));
		mEvents = ((TestModule.RecordingLoggingService) mLocator.resolve(LoggingServiceInterface.class)).getEvents();
	}

	@After
	public void clearLocator() {
		ServiceLocator.setCurrentTest(null);
	}
}
