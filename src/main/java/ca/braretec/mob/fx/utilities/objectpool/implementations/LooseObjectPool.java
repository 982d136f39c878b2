package ca.braretec.mob.fx.utilities.objectpool.implementations;

import ca.braretec.mob.fx.utilities.factory.contracts.ObjectFactoryInterface;
import ca.braretec.mob.fx.utilities.objectpool.abstracts.AbstractObjectPool;
import ca.braretec.mob.fx.utilities.objectpool.contracts.LooseObjectPoolInterface;

/**
 * Loose Object Pool
 *
 * This pool creates as many objects types as needed and will use a factory to
 * create those objects. The object is then returned.
 *
 * Optionaly, the number of objects idealy required can be set. This will limit
 * the number of objects to remain in the object pool after they have been used.
 * This limit, if reached, will cause the releaseObject function to destroy any
 * objects in excess of the ideal amount of objects contained in the object pool.
 *
 * However, that release of objects can only happen if the calling code has a
 * valid reference to that object and that it is responsible for releasing it.
 *
 * @param <T> Generic Object Type
 */
public class LooseObjectPool<T>
    extends AbstractObjectPool<T>
    implements LooseObjectPoolInterface<T>
{
    // The ideal number of concurrent instances
    private final Integer mIdealNumberOfInstances;

    /**
     * Ideal Number of Instances getter
     */
    private Integer getIdealNumberOfInstances() { return mIdealNumberOfInstances; }

    /**
     * Constructor
     * @param type                      Object Type (Class)
     * @param idealNumberOfInstances    Ideal Number of Instances (Integer)
     * @param objectFactory             Object Factory (ObjectFactoryInterface}
     */
    public LooseObjectPool(
            Class type,
            Integer idealNumberOfInstances, ObjectFactoryInterface objectFactory
    )
    {
        // The loose pool never caps creation. Only the ideal count limits how many idle objects
        // are kept.
        super(type, null, objectFactory);

        // A null ideal count means every released object is kept.
        mIdealNumberOfInstances = idealNumberOfInstances;
    }

    /**
     * Constructor
     * @param type                      Object Type (Class)
     * @param objectFactory             Object Factory (ObjectFactoryInterface}
     */
    public LooseObjectPool(
            Class type,
            ObjectFactoryInterface objectFactory
    )
    {
        super(type, objectFactory);

        mIdealNumberOfInstances = null;
    }

    /**
     * Acquire Object
     *
     * If available, use an object from the object pool else, create one using
     * the object factory.
     */
    @Override
    public T acquireObject()
    {
        // A new object goes straight to this caller when the poll finds none, so another thread
        // cannot take it first.
        T object = getObjectsPool().poll();
        if (object == null)
        {
            object = getObjectFactory().create(getType());
        }

        return object;
    }

    /**
     * Release Object
     *
     * Add object to the object pool and, if needed, trim the pool until we reach
     * the ideal number of concurrent instances
     *
     * @param object Object (T)
     */
    @Override
    public void releaseObject(
        T object
    )
    {
        super.releaseObject(object);

        // Trimming after the add counts the released object. With ideal 2 and 2 idle, a release
        // makes 3, and the trim drops back to 2.
        trimPool();
    }

    /**
     * Trim Pool
     *
     * Trim the pool down to the next number of ideal concurrent instances by
     * destroying the extra objects that were previously added to the pool.
     */
    protected void trimPool()
    {
        if (getIdealNumberOfInstances() != null && getObjectsPool().size() > getIdealNumberOfInstances())
        {
            // poll takes from the head, so the oldest idle objects are dropped first. Dropped
            // objects go to no callback.
            while (getObjectsPool().size() > getIdealNumberOfInstances())
            {
                // Just poll without adding it - this will destroy the object
                getObjectsPool().poll();
            }
        }
    }
}
