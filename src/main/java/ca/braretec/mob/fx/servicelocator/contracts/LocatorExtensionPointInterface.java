/*
 * Contract exposing a logging service, which FxLocatorExtensionPoint resolves from a locator.
 */
package ca.braretec.mob.fx.servicelocator.contracts;

import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

public interface LocatorExtensionPointInterface {
    LoggingServiceInterface getLoggingService();
}
