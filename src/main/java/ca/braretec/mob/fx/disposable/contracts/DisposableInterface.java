/*
 * Declares a single no-argument, no-result dispose method that implementers provide.
 */
package ca.braretec.mob.fx.disposable.contracts;

public interface DisposableInterface {
	void dispose();
}
