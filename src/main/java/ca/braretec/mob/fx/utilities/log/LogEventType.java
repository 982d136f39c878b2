package ca.braretec.mob.fx.utilities.log;

/**
 * Severity of a LogEvent; the int value rises with severity.
 */
public enum LogEventType
{
    INFO(1),
    ERROR(2);

    private final int mIntValue;

    LogEventType(
        int intValue
    )
    {
        mIntValue = intValue;
    }

    /**
     * Get Int Value
     *
     * @return Int Value (int)
     */
    public int getIntValue()
    {
        return mIntValue;
    }
}
