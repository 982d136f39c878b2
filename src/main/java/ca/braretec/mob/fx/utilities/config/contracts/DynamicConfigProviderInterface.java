/*
 * Stores a value under a key, the write side of configuration.
 */
package ca.braretec.mob.fx.utilities.config.contracts;

public interface DynamicConfigProviderInterface {

    public <T> void setValue(String key, T value);
}
