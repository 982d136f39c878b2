/*
 * Declares the thread pool configuration keys, the default values used when a key has no
 * configured value, and the execute contract for safe runnables.
 */
package ca.braretec.mob.fx.utilities.concurrent.contracts;

import ca.braretec.mob.fx.errors.AbstractException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public interface ThreadingPoolServiceInterface {

    static final String THREADING_POOL_CONFIG_NAME = "threadingpoolconfiguration";
    /**
     * Each key is read together with its matching default constant below.
     */
    static final String CORE_POOL_SIZE_KEY = "CORE_POOL_SIZE";
    static final String MAXIMUM_POOL_SIZE_KEY = "MAXIMUM_POOL_SIZE";
    static final String KEEP_ALIVE_TIME_KEY = "KEEP_ALIVE_TIME";
    static final String TIME_UNIT_KEY = "TIME_UNIT";
    static final String QUEUE_KEY = "QUEUE";

    static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    /* defaults values are used when no config is available */
    static final int CORE_POOL_SIZE = 2 * NUMBER_OF_CORES;
    /**
     * By default the pool stays at its core size, for example 8 threads on 4 cores.
     */
    static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE;
    static final long KEEP_ALIVE_TIME = 60L;
    static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    /**
     * A single queue instance is shared by every executor that falls back to this default.
     */
    static final RunnableLinkedBlockingQueue QUEUE = new RunnableLinkedBlockingQueue();

    /**
     * Runs the given runnable asynchronously and passes any exception it throws to the error handler.
     */
    <E extends AbstractException> void execute(SafeRunnableInterface<E> runnable, ErrorHandlerInterface errorHandler);

    /**
     * A named subclass, so the queue can be requested by class from a config provider.
     */
    public static class RunnableLinkedBlockingQueue extends LinkedBlockingQueue<Runnable> {
    }
}
