/*
 * Abstract base that implements no messages itself, leaving all three getters to subclasses.
 */
package ca.braretec.mob.fx.errors.implementations;

import ca.braretec.mob.fx.errors.contracts.ErrorMessagesProviderInterface;

public abstract class AbstractErrorMessagesProvider implements ErrorMessagesProviderInterface {
}
