/*
 * Subclasses supply runSafely, while cancellationRequested and requestCancellation come from
 * AbstractCancellableRunnable.
 */
package ca.braretec.mob.fx.utilities.concurrent.abstracts;

import ca.braretec.mob.fx.errors.AbstractException;
import ca.braretec.mob.fx.utilities.concurrent.contracts.SafeRunnableInterface;

public abstract class SafeRunnable<E extends AbstractException> extends AbstractCancellableRunnable
        implements SafeRunnableInterface<E> {
}
