package ca.braretec.mob.fx.utilities.objectpool.contracts;

import ca.braretec.mob.fx.disposable.contracts.DisposableInterface;

/**
 * Release side shared by all pools. releasePool empties the idle queue and passes each object to
 * the callback.
 */
public interface ObjectPoolInterface<T>
    extends DisposableInterface
{
    /**
     * Release Object
     *
     * @param object Object (T)
     */
    void releaseObject(
        T object
    );

    /**
     * Release Pool
     *
     * @param releaseCallback Release Callback (ReleaseObjectCallbackInterface<T>)
     */
    void releasePool(
        ReleaseObjectCallbackInterface<T> releaseCallback
    );
}
