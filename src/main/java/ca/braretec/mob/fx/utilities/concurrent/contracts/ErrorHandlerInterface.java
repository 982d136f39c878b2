package ca.braretec.mob.fx.utilities.concurrent.contracts;

import ca.braretec.mob.fx.errors.AbstractException;

/**
 * Interface for handling errors in asynchronous operations. It is generally supposed to be used in conjunction with
 * SafeRunnableInterface.
 */
public interface ErrorHandlerInterface {

    /**
     * This method will receive the AbstractException thrown by a SafeRunnable.
     *
     * @param exception the exception that was thrown by the SafeRunnable.
     */
    <E extends AbstractException> void handleError(E exception);
}
