package ca.braretec.mob.fx.utilities.objectpool.contracts;

/**
 * Called once per idle object removed by releasePool, so the caller can tear it down.
 */
public interface ReleaseObjectCallbackInterface<T>
{
    /**
     * Release Object
     *
     * @param object Object (T)
     */
    void releaseObject(
        T object
    );
}
