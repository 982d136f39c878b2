/*
 * Contract letting an exception report its ErrorCodeInterface error code.
 */
package ca.braretec.mob.fx.errors.contracts;

public interface ExceptionInterface {
	public ErrorCodeInterface getErrorCode();
}
