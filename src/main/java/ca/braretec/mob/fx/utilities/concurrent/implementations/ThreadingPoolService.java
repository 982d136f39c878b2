package ca.braretec.mob.fx.utilities.concurrent.implementations;

import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.errors.implementations.FxException;
import ca.braretec.mob.fx.utilities.concurrent.contracts.ErrorHandlerInterface;
import ca.braretec.mob.fx.utilities.concurrent.contracts.SafeRunnableInterface;
import ca.braretec.mob.fx.utilities.concurrent.contracts.ThreadingPoolServiceInterface;
import ca.braretec.mob.fx.utilities.config.contracts.ConfigProviderInterface;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

/**
 * The threading pool service is the one responsible for submitting operations that should be running asynchronously.
 * It gets the thread pool config from the config provider.
 */
@Singleton
public class ThreadingPoolService implements ThreadingPoolServiceInterface {

    private final ConfigProviderInterface mThreadPoolConfig;
    private ThreadPoolExecutor mExecutor;

    public ThreadingPoolService(ConfigProviderInterface threadPoolConfig) {
        mThreadPoolConfig = threadPoolConfig;
        // Each setting falls back to the interface default when config has no value. With the
        // default unbounded queue, no task is rejected and no thread beyond the core size is
        // created.
        mExecutor = new ThreadPoolExecutor(mThreadPoolConfig.getValue(CORE_POOL_SIZE_KEY, CORE_POOL_SIZE, Integer.class),
                mThreadPoolConfig.getValue(MAXIMUM_POOL_SIZE_KEY, MAXIMUM_POOL_SIZE, Integer.class),
                mThreadPoolConfig.getValue(KEEP_ALIVE_TIME_KEY, KEEP_ALIVE_TIME, Long.class),
                mThreadPoolConfig.getValue(TIME_UNIT_KEY, TIME_UNIT, TimeUnit.class),
                mThreadPoolConfig.getValue(QUEUE_KEY, QUEUE, ThreadingPoolServiceInterface.RunnableLinkedBlockingQueue.class));
    }

    /**
     * Run a runnable in a thread of the thread pool.
     *
     * @param errorHandler Listener for errors. The non-error cases are handled in runnable itself
     * @param runnable     The code to run in the thread pool
     */
    @Override
    public <E extends AbstractException> void execute(final SafeRunnableInterface<E> runnable, final ErrorHandlerInterface errorHandler) {

        // execute keeps no Future, so what escapes run() reaches the worker thread's uncaught
        // exception handler instead of being lost.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Cancellation is not checked before running; runSafely must poll for it.
                try {
                    runnable.runSafely();
                } catch (AbstractException exc) {
                    // A null errorHandler raises a NullPointerException, which reaches the
                    // worker thread's uncaught exception handler.
                    errorHandler.handleError(exc);
                } catch (RuntimeException exc) {
                    // Unchecked exceptions reach errorHandler wrapped, and logged, as FxException.
                    errorHandler.handleError(new FxException(exc));
                }
            }
        });
    }
}
