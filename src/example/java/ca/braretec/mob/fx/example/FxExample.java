/*
 * Wires the library with ExampleModule, fills the two injected fields of a new FxExample through a
 * DaggerServiceLocator, then runs each demonstration in turn on the main thread. Tasks go to the
 * injected pool, and the main thread blocks on a BlockingRunnable or BlockingCallable until a pool
 * thread releases it. StringBuilder instances then come from two pools fed by one counting
 * factory. Event tracking and a signature check through the injected RSA service come last.
 * Injection must happen before run, because both fields stay null until then.
 */
package ca.braretec.mob.fx.example;

import ca.braretec.mob.fx.encryption.contracts.EncryptionServiceInterface;
import ca.braretec.mob.fx.encryption.implementations.RsaEncryptionService;
import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.errors.contracts.ErrorMessagesProviderInterface;
import ca.braretec.mob.fx.errors.implementations.AbstractErrorMessagesProvider;
import ca.braretec.mob.fx.errors.implementations.FxException;
import ca.braretec.mob.fx.servicelocator.implementations.DaggerServiceLocator;
import ca.braretec.mob.fx.utilities.concurrent.BlockingCallable;
import ca.braretec.mob.fx.utilities.concurrent.BlockingRunnable;
import ca.braretec.mob.fx.utilities.concurrent.abstracts.ErrorHandler;
import ca.braretec.mob.fx.utilities.concurrent.abstracts.SafeRunnable;
import ca.braretec.mob.fx.utilities.concurrent.contracts.ThreadingPoolServiceInterface;
import ca.braretec.mob.fx.utilities.concurrent.implementations.ThreadingPoolService;
import ca.braretec.mob.fx.utilities.config.contracts.ConfigProviderInterface;
import ca.braretec.mob.fx.utilities.factory.contracts.ObjectFactoryInterface;
import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.abstracts.AbstractEventTrackingService;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;
import ca.braretec.mob.fx.utilities.objectpool.implementations.BlockingObjectPool;
import ca.braretec.mob.fx.utilities.objectpool.implementations.LooseObjectPool;

import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

/**
 * Uses the library the way an app does: its own Dagger module, a DaggerServiceLocator made from
 * it, then the thread pool, blocking operations, object pools, event tracking and signature checks.
 */
public class FxExample {

	/**
	 * The app's Dagger module.
	 */
	@Module(injects = {LoggingServiceInterface.class, ErrorMessagesProviderInterface.class,
			ThreadingPoolServiceInterface.class, FxExample.class})
	public static class ExampleModule {

		// Singleton, so every injection from this graph shares one printer. The tests show
		// FxException and the tracking service reporting through the locator's logging service, so
		// their events print here.
		@Provides
		@Singleton
		LoggingServiceInterface provideLoggingService() {
			return new PrintingLoggingService();
		}

		@Provides
		ErrorMessagesProviderInterface provideErrorMessagesProvider() {
			return new AbstractErrorMessagesProvider() {
				@Override
				public String getNoConnectivityErrorMessage() {
					return "You are offline.";
				}

				@Override
				public String getGenericWebRequestErrorMessage() {
					return "The server could not be reached.";
				}

				@Override
				public String getGenericErrorMessage() {
					return "Something went wrong.";
				}
			};
		}

		@Provides
		@Singleton
		ThreadingPoolServiceInterface provideThreadingPoolService() {
			return new ThreadingPoolService(ConfigProviderInterface.DEFAULT_CONFIG_PROVIDER);
		}

		// The name qualifier must match the one on mEncryptionService, because the module has no
		// unqualified EncryptionServiceInterface binding for the field to fall back on.
		@Provides
		@Named(EncryptionServiceInterface.RSA_ALGORITHIM_IMPLEMENTATION_NAME)
		EncryptionServiceInterface provideEncryptionService() {
			return new RsaEncryptionService();
		}
	}

	/**
	 * Prints each event it is given.
	 */
	public static class PrintingLoggingService implements LoggingServiceInterface {
		@Override
		public void log(LogEvent log) {
			Object source = log.getTag() != null ? log.getTag() : log.getException();
			System.out.printf("[log] %s %s: %s%n", log.getType(), source, log.getMessage());
		}
	}

	@Inject
	ThreadingPoolServiceInterface mThreadingPool;

	@Inject
	@Named(EncryptionServiceInterface.RSA_ALGORITHIM_IMPLEMENTATION_NAME)
	EncryptionServiceInterface mEncryptionService;

	public static void main(String[] args) throws Exception {
		// The DaggerServiceLocator constructor makes the new locator current, and the tests show a
		// second is refused while one is current. injectDependencies returns the object it filled,
		// so run is called on it directly.
		new DaggerServiceLocator(ObjectGraph.create(new ExampleModule())).injectDependencies(new FxExample()).run();
		// The pool's threads never stop, so the example ends here.
		System.exit(0);
	}

	private void run() throws Exception {
		runThroughThePool();
		usePools();

		// The tests show each track call logs one INFO event tagged AbstractEventTrackingService,
		// so these print "Tracking event: example_started" and "Tracking event: LOGIN"; the login
		// argument is not in the message.
		AbstractEventTrackingService tracking = new AbstractEventTrackingService() { };
		tracking.track("example_started", Collections.<String, String>emptyMap());
		tracking.trackLogin("password");

		checkSignatures();
	}

	private void runThroughThePool() throws FxException {
		// Serves only as a latch: nothing calls its run, and the error handler releases it with
		// markAsCompleted.
		final BlockingRunnable handled = new BlockingRunnable() {
			@Override
			public void run() { }
		};
		mThreadingPool.execute(new SafeRunnable<FxException>() {
			@Override
			public void runSafely() throws FxException {
				// Constructing the FxException already logs an ERROR event carrying the
				// UnknownHostException, so a "[log] ERROR" line prints before the handler runs.
				throw new FxException(new UnknownHostException("api.example"), "Fetching the catalogue failed");
			}
		}, new ErrorHandler() {
			@Override
			public <E extends AbstractException> void handleError(E exception) {
				// The tests expect an UnknownHostException cause to be recoverable and to take the
				// provider's no-connectivity text, so this prints "You are offline." with true.
				System.out.printf("Handled: %s (recoverable: %b)%n", exception.getLocalizedMessage(), exception.isRecoverable());
				handled.markAsCompleted();
			}
		});
		handled.waitForException();

		final BlockingCallable<Integer> sum = new BlockingCallable<Integer>() {
			@Override
			public void run() {
				int total = 0;
				for (int i = 1; i <= 100; i++) {
					total += i;
				}
				// Adds 1 through 100, so the result is 100 × 101 / 2 = 5050.
				setResult(total);
			}
		};
		mThreadingPool.execute(new SafeRunnable<FxException>() {
			@Override
			public void runSafely() {
				sum.run();
			}
		}, null);
		System.out.println("Sum of 1 to 100, computed on the pool: " + sum.waitForResult());
	}

	private void usePools() throws Exception {
		// One factory feeds both pools, so its counter keeps rising across them: "buffer-1", then
		// "buffer-2", and so on. clazz.cast throws ClassCastException for any class StringBuilder
		// can't be cast to.
		ObjectFactoryInterface factory = new ObjectFactoryInterface() {
			private int mCount;

			@Override
			public <T> T create(Class<T> clazz) {
				return clazz.cast(new StringBuilder("buffer-" + ++mCount));
			}
		};

		LooseObjectPool<StringBuilder> loosePool = new LooseObjectPool<StringBuilder>(StringBuilder.class, 1, factory);
		StringBuilder first = loosePool.acquireObject();
		StringBuilder second = loosePool.acquireObject();
		System.out.printf("Loose pool handed out %s and %s%n", first, second);
		loosePool.releaseObject(first);
		loosePool.releaseObject(second);
		System.out.printf("Loose pool, after both are released, hands out %s%n", loosePool.acquireObject());

		BlockingObjectPool<StringBuilder> cappedPool = new BlockingObjectPool<StringBuilder>(StringBuilder.class, 1, factory);
		StringBuilder held = acquire(cappedPool);
		System.out.printf("Capped pool (max %d) handed out %s; available number of instances: %d%n",
				cappedPool.getMaxNumberOfInstances(), held, cappedPool.getAvailableNumberOfInstances());
		// acquireObject returns a FutureTask that does nothing until run. It is started on its own
		// thread so that, if it waits for a free instance, the release below can still happen on
		// this thread.
		FutureTask<StringBuilder> waiting = cappedPool.acquireObject();
		new Thread(waiting).start();
		cappedPool.releaseObject(held);
		System.out.printf("Capped pool handed the released %s to the waiting acquire%n", waiting.get());
	}

	/**
	 * Runs the acquire task on the calling thread and returns once it finishes; get rethrows a
	 * failure of the task as ExecutionException.
	 */
	private static StringBuilder acquire(BlockingObjectPool<StringBuilder> pool) throws Exception {
		FutureTask<StringBuilder> task = pool.acquireObject();
		task.run();
		return task.get();
	}

	/**
	 * Signs a text with a new 2048-bit key pair using SHA1withRSA, the algorithm
	 * RsaEncryptionService verifies with. The public key is passed as Base64 of its X.509
	 * encoding, the form generatePublicKey decodes.
	 */
	private void checkSignatures() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keyPair = generator.generateKeyPair();
		String data = "licence=example;seats=3";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keyPair.getPrivate());
		signer.update(data.getBytes(StandardCharsets.UTF_8));
		String signature = Base64.getEncoder().encodeToString(signer.sign());

		PublicKey publicKey = mEncryptionService.generatePublicKey(Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
		System.out.println("Signature valid for the signed text: " + mEncryptionService.verify(publicKey, data, signature));
		// Replacing '3' gives "seats=9", so the signed bytes differ and verify answers false.
		System.out.println("Signature valid for altered text: " + mEncryptionService.verify(publicKey, data.replace('3', '9'), signature));
	}
}
