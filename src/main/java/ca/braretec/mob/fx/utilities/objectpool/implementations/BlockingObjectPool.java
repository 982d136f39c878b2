package ca.braretec.mob.fx.utilities.objectpool.implementations;

import ca.braretec.mob.fx.utilities.factory.contracts.ObjectFactoryInterface;
import ca.braretec.mob.fx.utilities.objectpool.abstracts.AbstractObjectPool;
import ca.braretec.mob.fx.utilities.objectpool.contracts.BlockingObjectPoolInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Blocking Object Pool
 *
 * This pool creates new objects if there are no objects available in the pool,
 * until the maximum limit is reached. Once the maximum limit is reached, no new
 * objects are created and the pool waits for releaseObject() to get called. Once
 * an object is released by calling releaseObject(), the pool then uses the
 * object to handle a waiting acquireObject() call and signals it that it is
 * ready.
 *
 * @param <T> Generic Pool Object Type
 */
public class BlockingObjectPool<T>
    extends AbstractObjectPool<T>
    implements BlockingObjectPoolInterface<T>
{
    // Blocker state - shared object with the threads to allow safe access
    private boolean mBlock;

    /**
     * Constructor
     *
     * @param type                 Object Type (Class<T>)
     * @param maxNumberOfInstances Max Number of Instances (Integer)
     * @param objectFactory        Object Factory (ObjectFactoryInterface)
     */
    public BlockingObjectPool(
        Class<T> type,
        Integer maxNumberOfInstances,
        ObjectFactoryInterface objectFactory
    )
    {
        super(type, maxNumberOfInstances, objectFactory);
    }

    /**
     * Constructor
     *
     * @param type          Object Type (Class<T>)
     * @param objectFactory Object Factory (ObjectFactoryInterface)
     */
    public BlockingObjectPool(
        Class<T> type,
        ObjectFactoryInterface objectFactory
    )
    {
        super(type, objectFactory);
    }

    /**
     * Get Max Number of Instances
     */
    @Override
    public Integer getMaxNumberOfInstances()
    {
        return super.getMaxNumberOfInstances();
    }

    /**
     * Get Available Number of Instances
     *
     * Computed as the max number of instances minus the number of remaining
     * instances; both must be set.
     */
    @Override
    public Integer getAvailableNumberOfInstances()
    {
        // Example: max 5 with remaining 2 gives 3. A null max or remaining throws
        // NullPointerException on unboxing.
        return getMaxNumberOfInstances() - super.getNumberOfRemainingInstances();
    }

    /**
     * Update Max Number of Instances
     *
     * Modifies the maximum number of instances and outputs any removed objects.
     *
     * @param maxNumberOfInstances Max Number of Instances (Integer)
     * @param removedObjects       Removed Objects (List<T>)
     */
    @Override
    public synchronized void updateMaxNumberOfInstances(
        Integer maxNumberOfInstances,
        List<T> removedObjects
    )
    {
        // A null list is replaced by a local one, so removed objects are then not visible to the
        // caller.
        if (removedObjects == null)
        {
            removedObjects = new ArrayList<T>();
        }

        if (maxNumberOfInstances == null)
        {
            // Clearing the cap clears the remaining count too, so creation is no longer capped.
            setMaxNumberOfInstances(null);
            setNumberOfRemainingInstances(null);

            return;
        }

        if (maxNumberOfInstances.equals(getMaxNumberOfInstances())) {
            return;
        }

        // Shrinking lowers remaining by the difference and frees the slot of each removed object:
        // max 6 to 4 with remaining 3 gives 1. Max 6 to 2 with remaining 1 and no idle object gives
        // -3, and acquire then waits until more objects are released.
        if (getMaxNumberOfInstances() != null && maxNumberOfInstances < getMaxNumberOfInstances())
        {
            // Current pool is larger so we need to shrink by removing objects until we reach the smaller max
            T object;
            int numberOfRemovedObjects = 0;
            // Only idle objects can be removed here. Objects currently held by callers stay out of
            // the queue.
            while (getObjectsPool().size() > maxNumberOfInstances && (object = getObjectsPool().poll()) != null)
            {
                removedObjects.add(object);
                numberOfRemovedObjects++;
            }

            // Let's push back the number of remaining instances to reflect the new instance max
            setNumberOfRemainingInstances(getNumberOfRemainingInstances() + numberOfRemovedObjects - (getMaxNumberOfInstances() - maxNumberOfInstances));
        }
        else if (getMaxNumberOfInstances() == null)
        {
            // An uncapped pool counts no instances, so a new cap starts with every slot free.
            setNumberOfRemainingInstances(maxNumberOfInstances);
        }
        else
        {
            // Growing raises remaining by the difference: max 4 to 6 with remaining 1 gives 3.
            setNumberOfRemainingInstances(getNumberOfRemainingInstances() + (maxNumberOfInstances - getMaxNumberOfInstances()));
        }

        // Stored last because both branches compute their delta from the old max.
        setMaxNumberOfInstances(maxNumberOfInstances);
    }

    /**
     * Acquire Object
     *
     * If an object is available in the pool, remove it from the pool then
     * return it so it can be used. If no objects are available in the pool then
     * create a new instance by using the provided factory, provided that we have
     * not breached the maximum limit for the pool. Once the maximum limit is
     * reached, no new objects can be created and the pool will wait for an
     * object to be released by use of the releaseObject(). Once an object is
     * released it is used to handle a waiting acquireObject() call and the
     * waiting call is then signaled to let it know that it has an object to
     * work with.
     */
    @Override
    public FutureTask<T> acquireObject()
    {
        // Nothing runs until the caller runs the task, directly or through an executor. Each call
        // builds a new task.
        return new FutureTask<T>(
            new Callable<T>() {
                @Override
                public T call() throws Exception
                {
                    T object;
                    // Take an idle object first. Otherwise create one while slots remain, or else
                    // wait for a release and poll again.
                    while ((object = getObjectsPool().poll()) == null)
                    {
                        // The check and the decrement hold the pool's lock, so tasks on several
                        // threads cannot create more objects than the cap. wait() gives it up.
                        synchronized (BlockingObjectPool.this)
                        {
                            // A null remaining count means creation is not capped.
                            if (getNumberOfRemainingInstances() == null || getNumberOfRemainingInstances() > 0)
                            {
                                // Create new object, but only if there are remaining instances
                                // A null value means that there is no breaking limit.
                                object = getObjectFactory().create(getType());

                                // The counter only moves for a capped pool, so an unlimited pool keeps
                                // null.
                                if (getNumberOfRemainingInstances() != null)
                                {
                                    setNumberOfRemainingInstances(getNumberOfRemainingInstances() - 1);
                                }

                                break;
                            }
                            else
                            {
                                // The thread is blocked until an object is released and the notify() function is called.
                                // Block if not available
                                while (mBlock && getObjectsPool().isEmpty())
                                {
                                    // wait() gives up the monitor until releaseObject calls
                                    // notify. The surrounding loop re-checks mBlock and the queue
                                    // after any wakeup.
                                    BlockingObjectPool.this.wait();
                                }

                                // mBlock starts false, so a thread's first pass only arms the flag
                                // and it waits on its next pass. Re-arming it makes the woken
                                // thread wait again if its poll finds nothing. A waiter that sees
                                // an object queued stops waiting, whoever re-armed the flag.
                                mBlock = true;
                            }
                        }
                    }

                    return object;
                }
            }
        );
    }

    /**
     * Release Object
     *
     * NOTE: AbstractObjectPool->releaseObject(object) adds the object to the
     * pool
     */
    @Override
    public void releaseObject(T object)
    {
        // The object is queued before a waiter is woken, so the woken thread's poll can find it.
        super.releaseObject(object);

        synchronized (this)
        {
            mBlock = false;

            // notify wakes one waiting thread per release.
            notify();
        }
    }
}
