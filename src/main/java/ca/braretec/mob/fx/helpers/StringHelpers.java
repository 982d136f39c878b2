package ca.braretec.mob.fx.helpers;

public class StringHelpers {

    /**
     * Returns whether the string is null or has no characters.
     */
    public static boolean isNullOrEmpty(String value){
        return value == null || value.isEmpty();
    }
}
