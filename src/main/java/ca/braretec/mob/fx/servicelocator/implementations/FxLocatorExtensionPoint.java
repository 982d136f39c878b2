/*
 * Wraps a service locator and resolves the logging service from it on first request, caching it
 * for later calls; subclasses reach the locator through getLocator.
 */
package ca.braretec.mob.fx.servicelocator.implementations;

import ca.braretec.mob.fx.servicelocator.contracts.LocatorExtensionPointInterface;
import ca.braretec.mob.fx.servicelocator.contracts.ServiceLocatorInterface;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

public class FxLocatorExtensionPoint implements LocatorExtensionPointInterface {
	private final ServiceLocatorInterface mLocator;
    /**
     * Volatile so a value cached by one thread is seen by others; concurrent first calls may each
     * resolve it, and the last write is kept.
     */
    private volatile LoggingServiceInterface mLoggingService;

	protected ServiceLocatorInterface getLocator(){
		return mLocator;
	}
	
	public FxLocatorExtensionPoint(ServiceLocatorInterface serviceLocator){
		mLocator = serviceLocator;
	}

    @Override
    public LoggingServiceInterface getLoggingService() {

        //If the service has not been grabbed from the locator, do so.
        if(mLoggingService == null) mLoggingService = mLocator.resolve(LoggingServiceInterface.class);

        return mLoggingService;
    }
}
