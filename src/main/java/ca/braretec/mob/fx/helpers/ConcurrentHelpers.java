package ca.braretec.mob.fx.helpers;

import ca.braretec.mob.fx.utilities.concurrent.abstracts.AbstractCancellableRunnable;

public class ConcurrentHelpers {

    // Notify all runnables to cancel their operations
    // @param AbstractCancellableRunnable... Varargs of all runnables to cancel
    public static void cancelRunnables(AbstractCancellableRunnable ... runnables){

        // Null arrays and null entries are skipped, as are runnables already asked to cancel.
        if(runnables != null && runnables.length != 0)
            for (AbstractCancellableRunnable runnable : runnables) if (runnable != null && !runnable.cancellationRequested()) runnable.requestCancellation();
    }
}
