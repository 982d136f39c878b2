/*
 * Adds an acquire method that returns the pooled object directly instead of a future.
 */
package ca.braretec.mob.fx.utilities.objectpool.contracts;

public interface LooseObjectPoolInterface<T>
        extends ObjectPoolInterface<T>
{
    /**
     * Acquire Object
     */
    T acquireObject();
}
