package ca.braretec.mob.fx.utilities.concurrent;

import ca.braretec.mob.fx.errors.implementations.FxException;
import ca.braretec.mob.fx.utilities.concurrent.implementations.BlockingOperation;

/**
 * Use this when you want an Asynchronous thread to execute and the current thread to wait until it is executed.
 * Unlike BlockingRunnable this one allows returning a value.
 *
 * To make such a callable. Subclass this, implement the run method, and once you are done call setResult.
 *
 * @param <V> the return type of the callable
 */
public abstract class BlockingCallable<V> extends BlockingOperation implements Runnable {

    private V mResult;

    /**
     * Obtain the result of the current callable
     *
     * @return the result
     */
    public V waitForResult() throws FxException {
        try {
            getLatch().await();
        } catch (InterruptedException exception) {
            throw new FxException(exception);
        }
        // Only reached after the latch was counted down, so a result stored before countDown is
        // visible here.
        return mResult;
    }

    /**
     * Set the result of the callable
     *
     * @param result the result itself
     */
    protected void setResult(V result) {
        mResult = result;
        // Store first, then count down, so a released waiter never reads a stale result.
        getLatch().countDown();
    }
}
