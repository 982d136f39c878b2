/*
 * Checks that both default config providers answer the default the caller passes, whatever the
 * key: 7 for "size" and "fx" for "name".
 */
package ca.braretec.mob.fx.utilities.config;

import static org.junit.Assert.assertEquals;

import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.utilities.config.contracts.ConfigProviderInterface;
import ca.braretec.mob.fx.utilities.config.contracts.LoadedConfigProviderInterface;

import org.junit.Test;

public class ConfigProviderTest {

	@Test
	public void defaultProvidersAnswerTheCallersDefault() throws AbstractException {
		assertEquals(Integer.valueOf(7), ConfigProviderInterface.DEFAULT_CONFIG_PROVIDER.getValue("size", 7, Integer.class));
		assertEquals("fx", LoadedConfigProviderInterface.DEFAULT_CONFIG_PROVIDER.loadValue("name", "fx", String.class));
	}
}
