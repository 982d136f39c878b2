package ca.braretec.mob.fx.utilities.injection.abstracts;

import ca.braretec.mob.fx.utilities.injection.contracts.InjectorInterface;

/**
 * Base class for injectors.
 */
public abstract class AbstractInjector<T> implements InjectorInterface<T> {
}
