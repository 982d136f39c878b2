/*
 * Combines the cancellation flag with the handleError contract, leaving handleError to subclasses.
 */
package ca.braretec.mob.fx.utilities.concurrent.abstracts;

import ca.braretec.mob.fx.utilities.concurrent.contracts.ErrorHandlerInterface;

public abstract class ErrorHandler extends AbstractCancellableRunnable implements ErrorHandlerInterface {}
