package ca.braretec.mob.fx.utilities.concurrent.contracts;

import ca.braretec.mob.fx.errors.AbstractException;

/**
 * Allows the creation of safe Runnables. Exceptions thrown by the code running in them are passed to an error
 * handler instead of being lost. It is necessary to implement this interface to run code through the
 * ThreadingPoolService.
 */
public interface SafeRunnableInterface<E extends AbstractException> {

    /**
     * The code you want to run goes in this method. You may throw a specific exception of type <E> in order to
     * report an error.
     */
    void runSafely() throws E;

    /**
     * These signatures match AbstractCancellableRunnable, so SafeRunnable subclasses inherit them.
     */
    boolean cancellationRequested();

    /**
     * Cancellation is cooperative: runSafely must poll cancellationRequested itself.
     */
    void requestCancellation();
}
