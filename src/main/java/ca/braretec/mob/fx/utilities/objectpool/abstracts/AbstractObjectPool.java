package ca.braretec.mob.fx.utilities.objectpool.abstracts;

import ca.braretec.mob.fx.disposable.contracts.DisposableInterface;
import ca.braretec.mob.fx.utilities.factory.contracts.ObjectFactoryInterface;
import ca.braretec.mob.fx.utilities.objectpool.contracts.ObjectPoolInterface;
import ca.braretec.mob.fx.utilities.objectpool.contracts.ReleaseObjectCallbackInterface;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base pool that keeps idle objects in a concurrent queue. A null max means creation is not
 * capped, and the remaining count is then null too.
 */
public abstract class AbstractObjectPool<T>
    implements DisposableInterface,
               ObjectPoolInterface<T>
{
    // The type of the objects we are pooling
    private final Class<T> mType;

    // Stores the pooled objects
    private final ConcurrentLinkedQueue<T> mObjectsPool;

    // The factory to create objects
    private final ObjectFactoryInterface mObjectFactory;

    // Stores the max number of instances
    private Integer mMaxNumberOfInstances;

    // Stores the number of remaining instances available
    private Integer mNumberOfRemainingInstances;

    // The Type getter
    protected Class<T> getType() { return mType; }

    // The objects pool getter
    protected ConcurrentLinkedQueue<T> getObjectsPool() { return mObjectsPool; }

    // The object factory getter
    protected ObjectFactoryInterface getObjectFactory() { return mObjectFactory; }

    // Max number of instances getter
    protected Integer getMaxNumberOfInstances() { return mMaxNumberOfInstances; }

    // Max number of instances setter
    protected void setMaxNumberOfInstances(Integer maxNumberOfInstances)
    {
        mMaxNumberOfInstances = maxNumberOfInstances;
    }

    // Number of remaining instances setter
    protected void setNumberOfRemainingInstances(Integer numberOfRemainingInstances)
    {
        mNumberOfRemainingInstances = numberOfRemainingInstances;
    }

    // Number of remaining instances getter
    protected Integer getNumberOfRemainingInstances() { return mNumberOfRemainingInstances; }

    /**
     * Constructor
     *
     * @param type                Object Type (Class<T>)
     * @param maxNumberOfInstances Max Number of Instances (Integer)
     * @param objectFactory        Object Factory (ObjectFactoryInterface)
     */
    public AbstractObjectPool(
        Class<T> type,
        Integer maxNumberOfInstances,
        ObjectFactoryInterface objectFactory
    )
    {
        mType = type;
        mMaxNumberOfInstances = maxNumberOfInstances;
        // Remaining starts equal to max because no object has been created yet, so every slot is
        // free.
        mNumberOfRemainingInstances = maxNumberOfInstances;
        mObjectFactory = objectFactory;
        mObjectsPool = new ConcurrentLinkedQueue<>();
    }

    /**
     * Constructor
     *
     * @param type          Object Type (Class<T>)
     * @param objectFactory Object Factory (ObjectFactoryInterface)
     */
    public AbstractObjectPool(
        Class<T> type,
        ObjectFactoryInterface objectFactory
    )
    {
        // Null max gives a pool with no instance limit.
        this(type, null, objectFactory);
    }

    /**
     * Release Object
     *
     * @param object Object (T)
     */
    @Override
    public void releaseObject(
        T object
    )
    {
        // There is no duplicate check, so an object released twice is queued twice. A null object
        // makes the queue's add throw NullPointerException.
        mObjectsPool.add(object);
    }

    /**
     * Release Pool
     *
     * @param releaseCallback Release Callback (ReleaseObjectCallbackInterface<T>)
     */
    @Override
    public void releasePool(
        ReleaseObjectCallbackInterface<T> releaseCallback
    )
    {
        T object;
        // poll is atomic, so each idle object, including ones released during the drain, reaches
        // the callback exactly once.
        while ((object = mObjectsPool.poll()) != null) {
            releaseCallback.releaseObject(object);
        }
    }

    /**
     * Dispose
     */
    @Override
    public void dispose()
    {
        // The no-op callback only drops pooled objects from the queue. They are not closed, and
        // objects still held by callers are untouched.
        if (mObjectsPool.size() > 0)
        {
            releasePool(
                new ReleaseObjectCallbackInterface<T>() {
                    @Override
                    public void releaseObject(T object) {}
                }
            );
        }
    }
}
