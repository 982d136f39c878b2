package ca.braretec.mob.fx.utilities.preference.implementations.facade;

/**
 * Reader over stored preferences, returned by PreferencesReaderServiceInterface.readPreferences.
 */
public interface PreferencesReaderInterface
{
}
