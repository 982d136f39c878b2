/*
 * Implements the logging contract; its log method has an empty body, so each call returns without
 * output.
 */
package ca.braretec.mob.fx.utilities.log.implementations;

import ca.braretec.mob.fx.utilities.log.LogEvent;
import ca.braretec.mob.fx.utilities.log.contracts.LoggingServiceInterface;

public class LoggingService
    implements LoggingServiceInterface
{
    @Override
    public void log(
        LogEvent log
    )
    {

    }
}
