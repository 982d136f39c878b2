package ca.braretec.mob.fx.utilities.concurrent;

import ca.braretec.mob.fx.utilities.concurrent.implementations.BlockingOperation;

/**
 * Use this when you want an Asynchronous thread to execute and the current thread to wait until it is executed.
 *
 * To make such a runnable. Subclass this, implement the run method, and once you are done call markAsCompleted.
 */
public abstract class BlockingRunnable extends BlockingOperation implements Runnable {

    /* this method must be called by the implementations directly when they are finished */
    public void markAsCompleted() { getLatch().countDown(); }
}
