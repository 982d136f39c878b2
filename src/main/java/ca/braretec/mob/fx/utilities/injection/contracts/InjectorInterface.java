package ca.braretec.mob.fx.utilities.injection.contracts;

/**
 * An Injector provides values by key.
 */
public interface InjectorInterface<T> {

    /**
     * Obtain the value for a certain injector
     *
     * @param key the key of the desired value
     * @return the value that this injector specifies
     */
    T obtainValue(String key);
}
