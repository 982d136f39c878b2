package ca.braretec.mob.fx.utilities.objectpool.contracts;

import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Pool with an optional cap. acquireObject returns an unstarted FutureTask, which the caller must
 * run before get() yields the object.
 */
public interface BlockingObjectPoolInterface<T>
    extends ObjectPoolInterface<T>
{
    /**
     * Get Max Number of Instances
     */
    Integer getMaxNumberOfInstances();

    /**
     * Get Available Number of Instances
     */
    Integer getAvailableNumberOfInstances();

    /**
     * Update Max Number of Instances
     *
     * @param maxNumberOfInstances Max Number of Instances (Integer)
     * @param removedObjects       Removed Objects (List<T>)
     */
    void updateMaxNumberOfInstances(
            Integer maxNumberOfInstances,
            List<T> removedObjects
    );

    /**
     * Acquire Object
     */
    FutureTask<T> acquireObject();
}
