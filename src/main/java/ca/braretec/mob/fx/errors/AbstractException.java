package ca.braretec.mob.fx.errors;

import ca.braretec.mob.fx.errors.contracts.ErrorCodeInterface;
import ca.braretec.mob.fx.errors.contracts.ErrorMessagesProviderInterface;
import ca.braretec.mob.fx.errors.contracts.ExceptionInterface;
import ca.braretec.mob.fx.helpers.StringHelpers;
import ca.braretec.mob.fx.servicelocator.implementations.ServiceLocator;
import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.LogEventType;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Every constructor except the code-only one logs an ERROR event through the current
 * ServiceLocator, so a locator that resolves LoggingServiceInterface must exist before one is
 * created.
 */
public class AbstractException extends Exception implements ExceptionInterface {
	
	private boolean mIsWebRequestError;
	private final ErrorCodeInterface mCode;

	public AbstractException(String info){
		this(ErrorCode.UNEXPECTED_ERROR, info);
	}

	protected boolean isWebRequestError(){
		return mIsWebRequestError;
	}

	protected AbstractException(){
		this(ErrorCode.UNEXPECTED_ERROR, false, null, null);
	}

	protected AbstractException(Exception e){
		this(ErrorCode.UNEXPECTED_ERROR, false, e, null);
	}

	/**
	 * Sets no message or cause, skips logging, and leaves mIsWebRequestError false.
	 */
	protected AbstractException(ErrorCodeInterface code){
		mCode = code;
	}

	protected AbstractException(ErrorCodeInterface code, Exception e){
		this(code, false, e, null);
	}

	protected AbstractException(ErrorCodeInterface code, String info){
		this(code, false, null, info);
	}

	protected AbstractException(ErrorCodeInterface code, Exception e, String info){
		this(code, false, e, info);
	}

	/**
	 * The message is info when non-empty, else the cause's message, else info itself. For example,
	 * info "" with a cause saying "timed out" gives "timed out".
	 */
	protected AbstractException(ErrorCodeInterface code, boolean isWebRequestError, Exception e, String info){

		//Pass on the exception to the pipeline
		super(!StringHelpers.isNullOrEmpty(info) ? info : e != null ? e.getMessage() : info, e);

		//Get the error code
		mCode = code;
		// mCode is assigned above because the log call below reads it through getErrorCode().
		mIsWebRequestError = isWebRequestError;

		//Log the error to the logging dependency
		ServiceLocator.getCurrent().resolve(LoggingServiceInterface.class)
				.log(new LogEvent(LogEventType.ERROR, String.format("Error: %s, Code: %d, Info: %s", getClass().getSimpleName(), getErrorCode().getCode(), info), e));
	}

	@Override
	public ErrorCodeInterface getErrorCode() {
		return mCode;
	}

	/**
	 * Only the direct cause is examined, and a nested AbstractException defers to its own cause.
	 * The chain is walked to its first other link, and no cause means false.
	 */
	public boolean isRecoverable(){

		//Check to see if there is any caused exception
		Throwable cause = getCause();
		
		if(cause != null){

			//If there is a chain of cause, then we need to check the root exception
			if(cause instanceof AbstractException)
				return ((AbstractException) cause).isRecoverable();
			//If we have a network related exception, retry is possible.
			else if(cause instanceof UnknownHostException || cause instanceof SocketTimeoutException || cause instanceof ConnectException)
				return true;
		}
		
		return false;
	}

	/**
	 * Returns user-facing text from ErrorMessagesProviderInterface, never this exception's own
	 * message. A nested AbstractException cause supplies the text instead.
	 */
	@Override
	public String getLocalizedMessage() {
	
		//Check whether we have a caught network or web request error, or generic error case
		Throwable cause = getCause();
		ErrorMessagesProviderInterface errorMessageProvider = ServiceLocator.getCurrent().resolve(ErrorMessagesProviderInterface.class);
		
		if(cause != null){
			
			//Deal with the various options here by returning a default error message if unrecognized
			if(cause instanceof UnknownHostException)
				return errorMessageProvider.getNoConnectivityErrorMessage();
			else if(cause instanceof AbstractException){
				return cause.getLocalizedMessage();
			}
			else if(isWebRequestError())
				return errorMessageProvider.getGenericWebRequestErrorMessage();
			else 
				return errorMessageProvider.getGenericErrorMessage();
		}
		else
			return errorMessageProvider.getGenericErrorMessage();
	}
}
