/*
 * Declares calls to record a named event with string parameters, a purchase, a login and a logout.
 */
package ca.braretec.mob.fx.utilities.log.contracts;

import java.math.BigDecimal;
import java.util.Map;

public interface EventTrackingServiceInterface
{
    void track(
        String eventName,
        Map<String, String> params
    );

    /**
     * Price is a BigDecimal paired with a three-letter currency code.
     */
    void trackPurchase(
        BigDecimal price,
        String threeLettersCurrencyCode,
        String itemName,
        String itemType,
        String itemSku
    );

    void trackLogin(
        String loginMethod
    );

    void trackLogout();
}
