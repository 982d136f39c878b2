/*
 * Enum of error codes; its single constant UNEXPECTED_ERROR reports code -1.
 */
package ca.braretec.mob.fx.errors;

import ca.braretec.mob.fx.errors.contracts.ErrorCodeInterface;

public enum ErrorCode implements ErrorCodeInterface{
	
	UNEXPECTED_ERROR{
		@Override
		public int getCode(){
			return -1;
		}
	}
}
