package ca.braretec.mob.fx.utilities.config.contracts;

/**
 * Provides configuration values by key.
 */
public interface ConfigProviderInterface {

    /* The default config provider always returns the default value provided by the caller */
    static final ConfigProviderInterface DEFAULT_CONFIG_PROVIDER = new ConfigProviderInterface() {

        @Override
        public <T> T getValue(String key, T defaultValue, Class<T> clazz) {
            // Ignores key and clazz, so the caller's default comes back unchanged, even when it is
            // null.
            return defaultValue;
        }
    };

    /**
     * Returns the value of the given key
     *
     * @return The value of the given key.
     */
    public <T> T getValue(String key, T defaultValue, Class<T> clazz);
}
