/*
 * Makes a random UUID as 32 hex characters, with its four dashes removed.
 */
package ca.braretec.mob.fx.helpers;

import java.util.UUID;

public class UniqueIdHelpers {

    public static String generateDashlessUUID(){
        return UUID.randomUUID().toString().replace("-", "");
    }
}
