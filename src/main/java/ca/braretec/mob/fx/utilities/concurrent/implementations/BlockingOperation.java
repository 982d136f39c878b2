package ca.braretec.mob.fx.utilities.concurrent.implementations;

import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.errors.implementations.FxException;

import java.util.concurrent.CountDownLatch;

/**
 * A one-shot latch lets waiters block until the operation reports. The latch cannot be reset, so
 * each instance is single-use.
 */
public abstract class BlockingOperation implements Runnable {

    /* objects that manage the locking and unlocking of this blocking operation.
     * This operation will lock as soon as the user waits for its outcome and will unlock
     * as soon as the operation counts the latch down
     */
    private CountDownLatch mLatch;

    /* exception of the Async operation, null if there was none */
    private AbstractException mException;

    /* initialize the operation */
    public BlockingOperation() {
        // A count of 1: the first countDown releases all current and later waiters, and further
        // countDowns have no effect.
        mLatch = new CountDownLatch(1);
    }

    protected CountDownLatch getLatch() {
        return mLatch;
    }

    /**
     * Obtain the exception of the operation.
     *
     * @return the exception if there was one, null if there wasn't one.
     */
    public AbstractException waitForException() throws FxException {
        try {
            getLatch().await();
            // Read after await, so a value stored before countDown is visible. Null means success.
            return mException;
        } catch (InterruptedException exception) {
            throw new FxException(exception);
        }
    }

    /**
     * Set the exception of the operation.
     *
     * @param exception the exception itself. Null means there was no exception
     */
    protected void setException(AbstractException exception) {
        mException = exception;
        // Shares its latch with setResult and markAsCompleted, so whichever is called first
        // releases the waiters.
        getLatch().countDown();
    }
}
