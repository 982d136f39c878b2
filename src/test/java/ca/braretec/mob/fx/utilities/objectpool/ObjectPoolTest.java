/*
 * Tests two object pools that build StringBuilder instances through a reflective factory.
 * LooseObjectPool returns objects directly: it creates one when it has none idle, reuses released
 * ones, and passes idle ones to a callback on releasePool. BlockingObjectPool returns a FutureTask
 * that does nothing until a thread runs it; at its cap the task blocks until a release, and the
 * cap can be set, raised, lowered or removed later. Each test builds its own pool, and mReleased
 * records what the release callback receives.
 */
package ca.braretec.mob.fx.utilities.objectpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.braretec.mob.fx.utilities.factory.contracts.ObjectFactoryInterface;
import ca.braretec.mob.fx.utilities.objectpool.contracts.ReleaseObjectCallbackInterface;
import ca.braretec.mob.fx.utilities.objectpool.implementations.BlockingObjectPool;
import ca.braretec.mob.fx.utilities.objectpool.implementations.LooseObjectPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class ObjectPoolTest {

	/**
	 * Builds each object through the class's no-argument constructor and turns any reflection
	 * failure into an unchecked IllegalStateException, so create declares no checked exception.
	 */
	private final ObjectFactoryInterface mFactory = new ObjectFactoryInterface() {
		@Override
		public <T> T create(Class<T> clazz) {
			try {
				return clazz.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException exception) {
				throw new IllegalStateException(exception);
			}
		}
	};

	/**
	 * JUnit 4 makes a new test instance for each test method, so this list starts empty in every
	 * test and holds callback arguments in the order they arrived.
	 */
	private final List<StringBuilder> mReleased = new ArrayList<>();

	private final ReleaseObjectCallbackInterface<StringBuilder> mReleaseCallback = new ReleaseObjectCallbackInterface<StringBuilder>() {
		@Override
		public void releaseObject(StringBuilder object) {
			mReleased.add(object);
		}
	};

	/**
	 * Runs the pool's acquire task on its own thread and waits a bounded time for its object.
	 */
	private static StringBuilder acquire(BlockingObjectPool<StringBuilder> pool, long milliseconds) throws Exception {
		// The task runs only once a thread starts it, and the bounded get throws TimeoutException
		// instead of leaving the test hung if the pool never hands out an object.
		FutureTask<StringBuilder> task = pool.acquireObject();
		new Thread(task).start();
		return task.get(milliseconds, TimeUnit.MILLISECONDS);
	}

	@Test
	public void loosePoolCreatesWhenEmptyReusesAndReleasesItsIdleObjects() {
		LooseObjectPool<StringBuilder> pool = new LooseObjectPool<StringBuilder>(StringBuilder.class, mFactory);
		StringBuilder first = pool.acquireObject();
		StringBuilder second = pool.acquireObject();
		assertNotSame(first, second);
		pool.releaseObject(first);
		// The pool holds one idle object, first, so the pool is expected to return it instead of
		// creating a new one.
		assertSame(first, pool.acquireObject());

		pool.releaseObject(first);
		pool.releaseObject(second);
		// Both objects are idle, and the assertion expects the callback to get them in the order
		// they were released.
		pool.releasePool(mReleaseCallback);
		assertEquals(Arrays.asList(first, second), mReleased);

		pool.releaseObject(first);
		pool.dispose();
		// After dispose the released first object is not handed out again, so the pool is expected
		// to create a new one.
		assertNotSame(first, pool.acquireObject());
	}

	@Test
	public void loosePoolTrimsIdleObjectsToItsIdealCount() {
		LooseObjectPool<StringBuilder> pool = new LooseObjectPool<StringBuilder>(StringBuilder.class, 1, mFactory);
		StringBuilder first = pool.acquireObject();
		StringBuilder second = pool.acquireObject();
		pool.releaseObject(first);
		pool.releaseObject(second);
		pool.releasePool(mReleaseCallback);
		// With an ideal count of 1 and two idle objects, the callback is expected to receive only
		// the object released second.
		assertEquals(Collections.singletonList(second), mReleased);
	}

	@Test
	public void loosePoolHandsAnObjectToEachConcurrentAcquire() throws Exception {
		final LooseObjectPool<StringBuilder> pool = new LooseObjectPool<StringBuilder>(StringBuilder.class, mFactory);
		final List<FutureTask<Boolean>> tasks = new ArrayList<>();
		// Four threads each acquire 100000 times and never release, so every call must create an
		// object under contention, and a null return makes that task report false.
		for (int i = 0; i < 4; i++) {
			FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					for (int j = 0; j < 100000; j++) {
						if (pool.acquireObject() == null) {
							return false;
						}
					}
					return true;
				}
			});
			tasks.add(task);
			new Thread(task).start();
		}
		for (FutureTask<Boolean> task : tasks) {
			assertTrue(task.get(30, TimeUnit.SECONDS));
		}
	}

	@Test
	public void cappedPoolWaitsAtItsCapUntilARelease() throws Exception {
		BlockingObjectPool<StringBuilder> pool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, 1, mFactory);
		StringBuilder first = acquire(pool, 5000);
		assertEquals(Integer.valueOf(1), pool.getMaxNumberOfInstances());
		// The count is 1 while the only object is still held, so it counts objects created, not
		// objects idle.
		assertEquals(Integer.valueOf(1), pool.getAvailableNumberOfInstances());

		FutureTask<StringBuilder> waiting = pool.acquireObject();
		new Thread(waiting).start();
		try {
			// With the cap of 1 in use this wait must time out, and the release inside the catch
			// then hands the held object to the waiting task.
			waiting.get(300, TimeUnit.MILLISECONDS);
			fail("an object was created beyond the cap");
		} catch (TimeoutException expected) {
			pool.releaseObject(first);
		}
		assertSame(first, waiting.get(5, TimeUnit.SECONDS));
	}

	/**
	 * The timeout turns a lost wakeup into a failure instead of a hang.
	 */
	@Test(timeout = 30000)
	public void twoReleasesServeBothWaitingAcquires() throws Exception {
		BlockingObjectPool<StringBuilder> pool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, 2, mFactory);
		StringBuilder first = acquire(pool, 5000);
		StringBuilder second = acquire(pool, 5000);
		// Each round has both acquires waiting before the two releases.
		for (int round = 0; round < 10; round++) {
			FutureTask<StringBuilder> firstWaiting = pool.acquireObject();
			FutureTask<StringBuilder> secondWaiting = pool.acquireObject();
			Thread firstThread = new Thread(firstWaiting);
			Thread secondThread = new Thread(secondWaiting);
			firstThread.start();
			secondThread.start();
			// Polling until both threads are WAITING ensures both acquires are blocked before
			// either release, so each release must wake a different waiter.
			while (firstThread.getState() != Thread.State.WAITING || secondThread.getState() != Thread.State.WAITING) {
				Thread.sleep(5);
			}

			pool.releaseObject(first);
			pool.releaseObject(second);
			first = firstWaiting.get(5, TimeUnit.SECONDS);
			second = secondWaiting.get(5, TimeUnit.SECONDS);
			assertNotSame(first, second);
		}
	}

	@Test
	public void acquiresOnSeveralThreadsCreateNoMoreThanTheCap() throws Exception {
		// Each create call counts down and then waits up to 300 ms for a second create. The count
		// reaches zero only if two objects are being built at once, which would break the cap of
		// 1.
		final CountDownLatch creating = new CountDownLatch(2);
		BlockingObjectPool<StringBuilder> pool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, 1, new ObjectFactoryInterface() {
			@Override
			public <T> T create(Class<T> clazz) {
				creating.countDown();
				try {
					creating.await(300, TimeUnit.MILLISECONDS);
				} catch (InterruptedException exception) {
					throw new IllegalStateException(exception);
				}
				return mFactory.create(clazz);
			}
		});
		FutureTask<StringBuilder> firstTask = pool.acquireObject();
		FutureTask<StringBuilder> secondTask = pool.acquireObject();
		new Thread(firstTask).start();
		new Thread(secondTask).start();

		// The await returning false means create ran at most once. That first call returns after
		// its 300 ms wait, so only one task can finish.
		assertFalse(creating.await(1, TimeUnit.SECONDS));
		// Inequality of the two booleans holds only if exactly one task is done while the other
		// stays blocked at the cap.
		assertTrue(firstTask.isDone() != secondTask.isDone());
		assertEquals(Integer.valueOf(1), pool.getAvailableNumberOfInstances());
	}

	@Test
	public void uncappedPoolTakesACapAndDropsItAgain() throws Exception {
		BlockingObjectPool<StringBuilder> pool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, mFactory);
		// The null list is passed because shrinking an empty pool removes nothing.
		pool.updateMaxNumberOfInstances(1, null);
		StringBuilder held = acquire(pool, 5000);
		assertEquals(Integer.valueOf(1), pool.getAvailableNumberOfInstances());

		pool.updateMaxNumberOfInstances(null, null);
		// With the cap removed, the pool must create a second object while held is still out,
		// where a cap of 1 would time out.
		assertNotSame(held, acquire(pool, 5000));
	}

	@Test
	public void cappedPoolShrinksByItsIdleObjectsAndGrowsAgain() throws Exception {
		BlockingObjectPool<StringBuilder> pool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, 2, mFactory);
		StringBuilder first = acquire(pool, 5000);
		StringBuilder second = acquire(pool, 5000);
		pool.releaseObject(first);
		pool.releaseObject(second);

		List<StringBuilder> removed = new ArrayList<>();
		// Lowering the cap from 2 to 1 with two idle objects moves one of them, first, into the
		// list, leaving second idle.
		pool.updateMaxNumberOfInstances(1, removed);
		assertEquals(Collections.singletonList(first), removed);
		assertEquals(Integer.valueOf(1), pool.getMaxNumberOfInstances());
		assertEquals(Integer.valueOf(1), pool.getAvailableNumberOfInstances());

		pool.updateMaxNumberOfInstances(2, null);
		// Raising the cap first hands back the remaining idle object, and only the next acquire
		// creates a new one, bringing the count to 2.
		assertSame(second, acquire(pool, 5000));
		StringBuilder created = acquire(pool, 5000);
		assertNotSame(second, created);
		assertEquals(Integer.valueOf(2), pool.getAvailableNumberOfInstances());
	}
}
