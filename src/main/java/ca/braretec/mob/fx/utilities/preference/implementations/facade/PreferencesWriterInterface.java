package ca.braretec.mob.fx.utilities.preference.implementations.facade;

/**
 * Writer of preferences, created and written by PreferencesServiceInterface.
 */
public interface PreferencesWriterInterface
{
}
