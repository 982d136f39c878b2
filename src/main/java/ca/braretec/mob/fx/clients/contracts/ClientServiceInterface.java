/*
 * Holds configuration key names and their default API port values.
 */
package ca.braretec.mob.fx.clients.contracts;

public interface ClientServiceInterface {

	String API_PORT_CONFIG = "port";
	int DEFAULT_API_PORT = -1;

	String PP_API_PORT_CONFIG = "pp-port";
	int DEFAULT_PP_API_PORT = 8000;
}
