package ca.braretec.mob.fx.servicelocator.implementations;

import ca.braretec.mob.fx.servicelocator.contracts.ServiceLocatorInterface;

public abstract class ServiceLocator implements ServiceLocatorInterface {
	
	/**
	 * Shared by all instances, and getCurrent returns null until something registers.
	 */
	private static ServiceLocatorInterface sCurrent;

	@Override
	public abstract <T> T resolve(Class<T> serviceType);
	
	public static ServiceLocatorInterface getCurrent(){
		return sCurrent;
	}

	/**
	 * Allow the service injector to be replaced at runtime,
	 * therefore adding the possibility of replacing the implementation
	 * that is currently in effect with a test module instance
	 */
	public static void setCurrentTest(ServiceLocatorInterface current) {
		// Unlike DaggerServiceLocator's constructor, this skips the one-instance check and may
		// overwrite or clear the current locator.
		sCurrent = current;
	}
	
	protected void setCurrent(ServiceLocatorInterface current){
		sCurrent = current;
	}
}
