package ca.braretec.mob.fx.utilities.config.contracts;

import ca.braretec.mob.fx.errors.AbstractException;

public interface LoadedConfigProviderInterface {

    /* The default config always returns the default value provided by the caller */
    static final LoadedConfigProviderInterface DEFAULT_CONFIG_PROVIDER = new LoadedConfigProviderInterface() {

        @Override
        public <T> T loadValue(String key, T defaultValue, Class<T> clazz) {
            // clazz.cast checks the default against clazz: a mismatch throws ClassCastException,
            // while null passes through.
            return clazz.cast(defaultValue);
        }

    };

    /**
     * Loads the given key from the config
     *
     * @return The value of the given key.
     */
    public <T> T loadValue(String key, T defaultValue, Class<T> clazz) throws AbstractException;
}
