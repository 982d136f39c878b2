package ca.braretec.mob.fx.utilities.log;

/**
 * An event handed to LoggingServiceInterface: its type, its message, and either the tag of its
 * sender or the exception it reports (which may be null).
 */
public class LogEvent
{
    /**
     * Fields
     */
    private final LogEventType mType;
    private final String mMessage;
    private final String mTag;
    private final Exception mException;

    /**
     * Constructor
     *
     * @param type    Type (LogEventType)
     * @param message Message (String)
     * @param tag     Tag (String)
     */
    public LogEvent(
        LogEventType type,
        String message,
        String tag
    )
    {
        mType = type;
        mMessage = message;
        mTag = tag;
        mException = null;
    }

    /**
     * Constructor
     *
     * @param type      Type (LogEventType)
     * @param message   Message (String)
     * @param exception Exception (Exception)
     */
    public LogEvent(
        LogEventType type,
        String message,
        Exception exception
    )
    {
        mType = type;
        mMessage = message;
        mTag = null;
        mException = exception;
    }

    /**
     * Get Type
     */
    public LogEventType getType() { return mType; }

    /**
     * Get Message
     */
    public String getMessage() { return mMessage; }

    /**
     * Get Tag
     */
    public String getTag() { return mTag; }

    /**
     * Get Exception
     */
    public Exception getException() { return mException; }
}
