package ca.braretec.mob.fx.utilities.log.abstracts;

import ca.braretec.mob.fx.servicelocator.implementations.ServiceLocator;
import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.LogEventType;
import ca.braretec.mob.fx.utilities.log.contracts.EventTrackingServiceInterface;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

import java.math.BigDecimal;
import java.util.Map;

public abstract class AbstractEventTrackingService implements EventTrackingServiceInterface {

	/* The tag that will be displayed in logs */
	protected final static String TAG = AbstractEventTrackingService.class.getSimpleName();
			
	/* The logging service in which we publish the tracked events */
	private final LoggingServiceInterface mLoggingService;
	
	/**
	 * The logging service is resolved once, here, so the current ServiceLocator must already
	 * provide LoggingServiceInterface before any subclass is built.
	 */
	protected AbstractEventTrackingService() {
		mLoggingService = ServiceLocator.getCurrent().resolve(LoggingServiceInterface.class);
	}
	
	/**
	 * Returns the instance of the logging service
	 * 
	 * @return the instance of the logging service
	 */
	protected LoggingServiceInterface getLoggingService() {
		return mLoggingService;
	}
	
	/**
	 * The default logs only the event name; params are not written.
	 */
	@Override
	public void track(String eventName, Map<String, String> params) {
		// the default implementation of track will log the event
		mLoggingService.log(new LogEvent(LogEventType.INFO, String.format("Tracking event: %s", eventName), TAG));
	}

    /**
     * Only the item name is logged; price, currency code, item type and SKU are dropped.
     */
    @Override
    public void trackPurchase(BigDecimal price, String threeLettersCurrencyCode, String itemName, String itemType, String itemSku) {
        // the default implementation of trackPurchase will log the event
        mLoggingService.log(new LogEvent(LogEventType.INFO, String.format("Tracking event: PURCHASED %s", itemName), TAG));
    }

    /**
     * loginMethod is not included in the logged line.
     */
    @Override
    public void trackLogin(String loginMethod) {
        // the default implementation of trackLogin will log the event
        mLoggingService.log(new LogEvent(LogEventType.INFO, "Tracking event: LOGIN", TAG));
    }

    @Override
    public void trackLogout() {
        // the default implementation of trackLogout will log the event
        mLoggingService.log(new LogEvent(LogEventType.INFO, "Tracking event: LOGOUT", TAG));
    }
}
