package ca.braretec.mob.fx.utilities.factory.implementations;

/**
 * Base for object factories. Subclasses may override anObjectWasCreated to be notified once an
 * object has been created.
 */
public class AbstractObjectFactory {

    /**
     * a hook method notifying that an object has been created.
     *
     * @param clazz    the class of the object that was created
     * @param hashCode the hash code of the object that was created
     */
    protected void anObjectWasCreated(Class<?> clazz, int hashCode) {}

}
