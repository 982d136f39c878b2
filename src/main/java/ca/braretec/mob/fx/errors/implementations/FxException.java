/*
 * Checked exception that always carries UNEXPECTED_ERROR; every constructor goes through
 * AbstractException, which logs the error when it is created.
 */
package ca.braretec.mob.fx.errors.implementations;

import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.errors.ErrorCode;

public class FxException extends AbstractException {

    public FxException(Exception e) {
		super(e);
	}
	
	/**
	 * The message is info unless info is null or empty, in which case e's message is used.
	 */
	public FxException(Exception e, String info) {
		super(ErrorCode.UNEXPECTED_ERROR, e, info);
	}
	
	public FxException(String info) {
		super(ErrorCode.UNEXPECTED_ERROR, info);
	}
}
