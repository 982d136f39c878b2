package ca.braretec.mob.fx;

import ca.braretec.mob.fx.encryption.contracts.EncryptionServiceInterface;
import ca.braretec.mob.fx.encryption.implementations.RsaEncryptionService;
import ca.braretec.mob.fx.errors.contracts.ErrorMessagesProviderInterface;
import ca.braretec.mob.fx.errors.implementations.AbstractErrorMessagesProvider;
import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The Dagger module a test caller binds: a logging service that records its events, error texts,
 * and the RSA encryption service under its name.
 */
@Module(injects = {LoggingServiceInterface.class, ErrorMessagesProviderInterface.class, TestModule.Client.class})
public class TestModule {

	@Provides
	@Singleton
	LoggingServiceInterface provideLoggingService() {
		return new RecordingLoggingService();
	}

	@Provides
	ErrorMessagesProviderInterface provideErrorMessagesProvider() {
		return new TestErrorMessagesProvider();
	}

	@Provides
	@Named(EncryptionServiceInterface.RSA_ALGORITHIM_IMPLEMENTATION_NAME)
	EncryptionServiceInterface provideRsaEncryptionService() {
		return new RsaEncryptionService();
	}

	/**
	 * Keeps every event it is given, so tests can read them back.
	 */
	public static class RecordingLoggingService implements LoggingServiceInterface {
		private final List<LogEvent> mEvents = new CopyOnWriteArrayList<>();

		@Override
		public void log(LogEvent log) {
			mEvents.add(log);
		}

		public List<LogEvent> getEvents() {
			return mEvents;
		}
	}

	public static class TestErrorMessagesProvider extends AbstractErrorMessagesProvider {
		@Override
		public String getNoConnectivityErrorMessage() {
			return "no connectivity";
		}

		@Override
		public String getGenericWebRequestErrorMessage() {
			return "web request error";
		}

		@Override
		public String getGenericErrorMessage() {
			return "generic error";
		}
	}

	/**
	 * A caller's object whose fields the locator fills.
	 */
	public static class Client {
		@Inject
		public LoggingServiceInterface mLoggingService;

		@Inject
		@Named(EncryptionServiceInterface.RSA_ALGORITHIM_IMPLEMENTATION_NAME)
		public EncryptionServiceInterface mEncryptionService;
	}
}
