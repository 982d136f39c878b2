/*
 * Checks that building a DaggerServiceLocator makes it current, that it resolves and injects
 * TestModule's bindings, that a second is refused while one is current, and that
 * FxLocatorExtensionPoint answers the same logging service each time.
 */
package ca.braretec.mob.fx.servicelocator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.braretec.mob.fx.LocatorTestCase;
import ca.braretec.mob.fx.TestModule;
import ca.braretec.mob.fx.errors.contracts.ErrorMessagesProviderInterface;
import ca.braretec.mob.fx.servicelocator.implementations.DaggerServiceLocator;
import ca.braretec.mob.fx.servicelocator.implementations.FxLocatorExtensionPoint;
import ca.braretec.mob.fx.servicelocator.implementations.ServiceLocator;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

import org.junit.Test;

import dagger.ObjectGraph;

public class ServiceLocatorTest extends LocatorTestCase {

	@Test
	public void locatorBecomesCurrentResolvesAndInjects() {
		assertSame(mLocator, ServiceLocator.getCurrent());
		assertTrue(mLocator.resolve(ErrorMessagesProviderInterface.class) instanceof TestModule.TestErrorMessagesProvider);
		TestModule.Client client = mLocator.injectDependencies(new TestModule.Client());
		// LoggingServiceInterface is a singleton in TestModule, so the injected field and a direct
		// resolve give the same instance.
		assertSame(mLocator.resolve(LoggingServiceInterface.class), client.mLoggingService);
	}

	@Test
	public void secondLocatorIsRefusedUntilTheCurrentIsCleared() {
		try {
			// mLocator is still current here, so this constructor throws IllegalArgumentException
			// and leaves mLocator in place.
			new DaggerServiceLocator(ObjectGraph.create(new TestModule()));
			fail("a second locator was accepted");
		} catch (IllegalArgumentException expected) {
			assertSame(mLocator, ServiceLocator.getCurrent());
		}
		// Clearing the current locator is what lets the next constructor succeed.
		ServiceLocator.setCurrentTest(null);
		assertNull(ServiceLocator.getCurrent());
		DaggerServiceLocator second = new DaggerServiceLocator(ObjectGraph.create(new TestModule()));
		assertSame(second, ServiceLocator.getCurrent());
		// setCurrentTest replaces the current locator without the refusal the constructor applies.
		ServiceLocator.setCurrentTest(mLocator);
		assertSame(mLocator, ServiceLocator.getCurrent());
	}

	@Test
	public void extensionPointResolvesTheLoggingServiceAndKeepsIt() {
		FxLocatorExtensionPoint extensionPoint = new FxLocatorExtensionPoint(mLocator);
		LoggingServiceInterface loggingService = extensionPoint.getLoggingService();
		assertSame(mLocator.resolve(LoggingServiceInterface.class), loggingService);
		assertSame(loggingService, extensionPoint.getLoggingService());
	}
}
