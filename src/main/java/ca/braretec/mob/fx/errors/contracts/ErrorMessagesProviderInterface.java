/*
 * Supplies the messages AbstractException's getLocalizedMessage returns for connectivity, web
 * request and generic failures.
 */
package ca.braretec.mob.fx.errors.contracts;

public interface ErrorMessagesProviderInterface {
	public String getNoConnectivityErrorMessage();
	public String getGenericWebRequestErrorMessage();
	public String getGenericErrorMessage();
}
