/*
 * Declares one call that returns a preferences reader; the preferences service interface extends
 * it with writer creation and writing.
 */
package ca.braretec.mob.fx.utilities.preference.contracts;

import ca.braretec.mob.fx.utilities.preference.implementations.facade.PreferencesReaderInterface;

public interface PreferencesReaderServiceInterface
{
    /**
     * Read Preferences
     *
     * @return Preferences Reader (PreferencesReaderInterface)
     */
    PreferencesReaderInterface readPreferences();
}
