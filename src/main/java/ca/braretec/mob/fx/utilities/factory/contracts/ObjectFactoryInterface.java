/*
 * Creates an instance of the requested class, typed by that class.
 */
package ca.braretec.mob.fx.utilities.factory.contracts;

public interface ObjectFactoryInterface {

    <T> T create(Class<T> clazz);
}
