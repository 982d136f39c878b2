/*
 * Throws a NullPointerException with no message when the given reference is null.
 */
package ca.braretec.mob.fx.helpers;

public class ReferenceUtils {
    public static void validate(Object reference){
        if (null == reference){
            throw new NullPointerException();
        }
    }
}
