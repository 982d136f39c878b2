/*
 * Contract for objects that accept a service locator and return an Injectable, allowing chained
 * calls.
 */
package ca.braretec.mob.fx.servicelocator.contracts;

public interface Injectable {
	Injectable setServiceLocator(ServiceLocatorInterface locator);
}
