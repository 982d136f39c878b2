package ca.braretec.mob.fx.utilities.preference.contracts;

import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.utilities.preference.implementations.facade.PreferencesWriterInterface;

/**
 * Writing takes two steps: get a writer from createPreferencesWriter, fill it, then pass it to
 * writePreferences, which may throw AbstractException.
 */
public interface PreferencesServiceInterface
    extends PreferencesReaderServiceInterface
{
    /**
     * Create Preferences Writer
     *
     * @return Preferences Writer (PreferencesWriterInterface)
     */
    PreferencesWriterInterface createPreferencesWriter(
    );

    /**
     * Write Preferences
     *
     * @param preferencesWriter Preferences Writer (PreferencesWriterInterface)
     *
     * @throws AbstractException Abstract Exception
     */
    void writePreferences(
        PreferencesWriterInterface preferencesWriter
    )
        throws AbstractException;
}
