/*
 * Checks ThreadingPoolService: that its threads follow the sizes its config answers, and that
 * exceptions thrown by a task reach the ErrorHandler. It also checks that BlockingCallable and
 * BlockingRunnable release their waiters, and that ConcurrentHelpers.cancelRunnables flags each
 * runnable it is given. Handled exceptions go into a queue that the test thread polls with a
 * timeout, since the handler runs on a pool thread.
 */
package ca.braretec.mob.fx.utilities.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.braretec.mob.fx.LocatorTestCase;
import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.errors.implementations.FxException;
import ca.braretec.mob.fx.helpers.ConcurrentHelpers;
import ca.braretec.mob.fx.utilities.concurrent.abstracts.AbstractCancellableRunnable;
import ca.braretec.mob.fx.utilities.concurrent.abstracts.ErrorHandler;
import ca.braretec.mob.fx.utilities.concurrent.abstracts.SafeRunnable;
import ca.braretec.mob.fx.utilities.concurrent.contracts.ThreadingPoolServiceInterface;
import ca.braretec.mob.fx.utilities.concurrent.implementations.ThreadingPoolService;
import ca.braretec.mob.fx.utilities.config.contracts.ConfigProviderInterface;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConcurrencyTest extends LocatorTestCase {

	/**
	 * A thread-safe queue, because the handler adds from pool threads while the test thread reads.
	 */
	private final BlockingQueue<AbstractException> mHandled = new LinkedBlockingQueue<>();

	private final ErrorHandler mErrorHandler = new ErrorHandler() {
		@Override
		public <E extends AbstractException> void handleError(E exception) {
			mHandled.add(exception);
		}
	};

	/**
	 * Runs two tasks through the pool and answers the threads they ran on.
	 */
	private Thread[] runTwoTasks(ThreadingPoolServiceInterface pool) throws InterruptedException {
		final BlockingQueue<Thread> threads = new LinkedBlockingQueue<>();
		SafeRunnable<FxException> task = new SafeRunnable<FxException>() {
			@Override
			public void runSafely() {
				threads.add(Thread.currentThread());
			}
		};
		pool.execute(task, mErrorHandler);
		pool.execute(task, mErrorHandler);
		// Each poll waits at most five seconds and answers null on timeout, so a task that never
		// runs fails the assertions instead of hanging the test.
		return new Thread[] {threads.poll(5, TimeUnit.SECONDS), threads.poll(5, TimeUnit.SECONDS)};
	}

	@Test
	public void poolIsSizedFromItsConfigAndRunsTasksOnItsThreads() throws InterruptedException {
		Thread[] defaultThreads = runTwoTasks(new ThreadingPoolService(ConfigProviderInterface.DEFAULT_CONFIG_PROVIDER));
		// With the default config, the test expects the two tasks to run on two different threads.
		assertNotSame(defaultThreads[0], defaultThreads[1]);

		Thread[] singleThreads = runTwoTasks(new ThreadingPoolService(new ConfigProviderInterface() {
			@Override
			public <T> T getValue(String key, T defaultValue, Class<T> clazz) {
				// Answers a fresh queue for QUEUE_KEY, 1 for both pool sizes and the caller's
				// default for every other key, which leaves the pool one thread.
				if (ThreadingPoolServiceInterface.QUEUE_KEY.equals(key))
					return clazz.cast(new ThreadingPoolServiceInterface.RunnableLinkedBlockingQueue());
				boolean isSize = ThreadingPoolServiceInterface.CORE_POOL_SIZE_KEY.equals(key) || ThreadingPoolServiceInterface.MAXIMUM_POOL_SIZE_KEY.equals(key);
				return isSize ? clazz.cast(1) : defaultValue;
			}
		}));
		assertNotSame(Thread.currentThread(), singleThreads[0]);
		// With one thread, both tasks run on the same pool thread, not on the test thread.
		assertSame(singleThreads[0], singleThreads[1]);
		// Neither task threw, so the handler received nothing.
		assertTrue(mHandled.isEmpty());
	}

	@Test
	public void thrownExceptionReachesTheErrorHandler() throws InterruptedException {
		final FxException failure = new FxException("task failed");
		new ThreadingPoolService(ConfigProviderInterface.DEFAULT_CONFIG_PROVIDER).execute(new SafeRunnable<FxException>() {
			@Override
			public void runSafely() throws FxException {
				throw failure;
			}
		}, mErrorHandler);
		assertSame(failure, mHandled.poll(5, TimeUnit.SECONDS));

		final IllegalStateException unchecked = new IllegalStateException("task broke");
		new ThreadingPoolService(ConfigProviderInterface.DEFAULT_CONFIG_PROVIDER).execute(new SafeRunnable<FxException>() {
			@Override
			public void runSafely() {
				throw unchecked;
			}
		}, mErrorHandler);
		AbstractException handled = mHandled.poll(5, TimeUnit.SECONDS);
		// An unchecked exception reaches the handler wrapped in an AbstractException whose cause
		// it is, whereas the FxException above arrives as itself.
		assertSame(unchecked, handled.getCause());
	}

	@Test
	public void blockingOperationsReleaseTheirWaiters() throws FxException {
		BlockingCallable<String> callable = new BlockingCallable<String>() {
			@Override
			public void run() {
				setResult("computed");
			}
		};
		new Thread(callable).start();
		assertEquals("computed", callable.waitForResult());

		BlockingRunnable runnable = new BlockingRunnable() {
			@Override
			public void run() {
				markAsCompleted();
			}
		};
		new Thread(runnable).start();
		// markAsCompleted without an exception makes waitForException answer null; setException
		// below makes it answer that exception.
		assertNull(runnable.waitForException());

		final FxException failure = new FxException("operation failed");
		BlockingRunnable failing = new BlockingRunnable() {
			@Override
			public void run() {
				setException(failure);
			}
		};
		new Thread(failing).start();
		assertSame(failure, failing.waitForException());
	}

	@Test
	public void cancelRunnablesFlagsEachRunnableAndSkipsNulls() {
		SafeRunnable<FxException> runnable = new SafeRunnable<FxException>() {
			@Override
			public void runSafely() { }
		};
		assertFalse(runnable.cancellationRequested());
		// The null in the middle is skipped, and the ErrorHandler is cancellable too, as the last
		// assertion shows.
		ConcurrentHelpers.cancelRunnables(runnable, null, mErrorHandler);
		// A null array is accepted without throwing.
		ConcurrentHelpers.cancelRunnables((AbstractCancellableRunnable[]) null);
		assertTrue(runnable.cancellationRequested());
		assertTrue(mErrorHandler.cancellationRequested());
	}
}
