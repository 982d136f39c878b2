/*
 * Base class giving subclasses a log helper that tags each event with the concrete subclass's
 * simple name and sends it to the logging service resolved at construction.
 */
package ca.braretec.mob.fx.encryption.abstracts;

import ca.braretec.mob.fx.servicelocator.implementations.ServiceLocator;
import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.LogEventType;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

public abstract class AbstractEncryptionService {

	private final String TAG = getClass().getSimpleName();
	/**
	 * Resolved from the current locator when the instance is built, so a current ServiceLocator
	 * must already be set or this throws a NullPointerException.
	 */
	private final LoggingServiceInterface mLoggingService = ServiceLocator.getCurrent().resolve(LoggingServiceInterface.class);

	protected AbstractEncryptionService() { }
    protected void log(LogEventType type, String message){
        mLoggingService.log(new LogEvent(type, message, TAG));
    }
}
