/*
 * Contract for an error identifier that exposes its numeric code.
 */
package ca.braretec.mob.fx.errors.contracts;

public interface ErrorCodeInterface {
	int getCode();
}
