package ca.braretec.mob.fx.utilities.concurrent.abstracts;

/**
 * An AbstractCancellable runnable is a runnable that you can cancel.
 * Implementors should check cancellationRequested() and stop their work when it returns true.
 */
public class AbstractCancellableRunnable {

    /**
     * Volatile so that a request made on one thread is seen by the worker thread polling it.
     */
    private volatile boolean mCancellationRequested;

    /**
     * Returns whether the caller requested cancellation.
     *
     * @return whether the caller requested cancellation
     */
    public boolean cancellationRequested() {
        return mCancellationRequested;
    }

    /**
     * Request the cancellation of the aysnchronous method
     */
    public void requestCancellation() {
        // A one-way flag: nothing resets it to false.
        mCancellationRequested = true;
    }
}
