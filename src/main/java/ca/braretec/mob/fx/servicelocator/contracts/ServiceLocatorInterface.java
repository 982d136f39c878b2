/*
 * Contract to look up a service by type and to inject dependencies into an object.
 */
package ca.braretec.mob.fx.servicelocator.contracts;

public interface ServiceLocatorInterface {
	<T> T resolve(Class<T> serviceType);
    <T> T injectDependencies(T any) throws RuntimeException;
}
