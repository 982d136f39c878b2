package ca.braretec.mob.fx.utilities.objectpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import ca.braretec.mob.fx.utilities.factory.contracts.ObjectFactoryInterface;
import ca.braretec.mob.fx.utilities.objectpool.contracts.ReleaseObjectCallbackInterface;
import ca.braretec.mob.fx.utilities.objectpool.implementations.BlockingObjectPool;
import ca.braretec.mob.fx.utilities.objectpool.implementations.LooseObjectPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class ObjectPoolTest {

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
		assertSame(first, pool.acquireObject());

		pool.releaseObject(first);
		pool.releaseObject(second);
		pool.releasePool(mReleaseCallback);
		assertEquals(Arrays.asList(first, second), mReleased);

		pool.releaseObject(first);
		pool.dispose();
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
		assertEquals(Collections.singletonList(second), mReleased);
	}

	@Test
	public void cappedPoolWaitsAtItsCapUntilARelease() throws Exception {
		BlockingObjectPool<StringBuilder> pool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, 1, mFactory);
		StringBuilder first = acquire(pool, 5000);
		assertEquals(Integer.valueOf(1), pool.getMaxNumberOfInstances());
		assertEquals(Integer.valueOf(1), pool.getAvailableNumberOfInstances());

		FutureTask<StringBuilder> waiting = pool.acquireObject();
		new Thread(waiting).start();
		try {
			waiting.get(300, TimeUnit.MILLISECONDS);
			fail("an object was created beyond the cap");
		} catch (TimeoutException expected) {
			pool.releaseObject(first);
		}
		assertSame(first, waiting.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void cappedPoolShrinksByItsIdleObjectsAndGrowsAgain() throws Exception {
		BlockingObjectPool<StringBuilder> pool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, 2, mFactory);
		StringBuilder first = acquire(pool, 5000);
		StringBuilder second = acquire(pool, 5000);
		pool.releaseObject(first);
		pool.releaseObject(second);

		List<StringBuilder> removed = new ArrayList<>();
		pool.updateMaxNumberOfInstances(1, removed);
		assertEquals(Collections.singletonList(first), removed);
		assertEquals(Integer.valueOf(1), pool.getMaxNumberOfInstances());
		assertEquals(Integer.valueOf(1), pool.getAvailableNumberOfInstances());

		pool.updateMaxNumberOfInstances(2, null);
		assertSame(second, acquire(pool, 5000));
		StringBuilder created = acquire(pool, 5000);
		assertNotSame(second, created);
		assertEquals(Integer.valueOf(2), pool.getAvailableNumberOfInstances());
	}
}
