/*
 * Contract for anything that exposes a service locator.
 */
package ca.braretec.mob.fx.servicelocator.contracts;

public interface ServiceProvider {
	ServiceLocatorInterface getServiceLocator();
}
