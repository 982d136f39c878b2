package ca.braretec.mob.fx.utilities.log.config;

import ca.braretec.mob.fx.utilities.config.contracts.ConfigProviderInterface;
import ca.braretec.mob.fx.utilities.config.contracts.DynamicConfigProviderInterface;
import ca.braretec.mob.fx.utilities.log.LogEventType;

import javax.inject.Singleton;

/**
 * Config provider that answers every key with the single minimum log level given to the
 * constructor; setValue never changes it.
 */
@Singleton
public class LoggingServiceConfig
    implements ConfigProviderInterface,
        DynamicConfigProviderInterface
{
    /**
     * Fields
     */
    private final LogEventType mMinimumLogLevel;

    /**
     * Constructor
     *
     * @param minimumLogLevel Minimum Log Level (LogEventType)
     */
    public LoggingServiceConfig(LogEventType minimumLogLevel)
    {
        mMinimumLogLevel = minimumLogLevel;
    }

    /**
     * Get Value
     *
     * @param key          Key (String)
     * @param defaultValue Default Value (T)
     * @param type         Type (Class<T>)
     *
     * @return Value (T)
     */
    @Override
    public <T> T getValue(
        String key,
        T defaultValue,
        Class<T> type
    )
    {
        // key and defaultValue are ignored. type must match the boxed result of getIntValue(), or
        // Class.cast throws ClassCastException.
        return type.cast(mMinimumLogLevel.getIntValue());
    }

    /**
     * Set Value
     *
     * @param key   Key (String)
     * @param value Value (T)
     */
    @Override
    public <T> void setValue(
        String key,
        T value
    )
    {
        // The minimum log level is fixed at construction; nothing is stored
    }
}
