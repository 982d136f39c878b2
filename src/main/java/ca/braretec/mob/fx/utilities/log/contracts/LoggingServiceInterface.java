package ca.braretec.mob.fx.utilities.log.contracts;

import ca.braretec.mob.fx.utilities.log.LogEvent;

/**
 * Sink for every LogEvent the framework sends.
 */
public interface LoggingServiceInterface
{
    void log(
        LogEvent log
    );
}
