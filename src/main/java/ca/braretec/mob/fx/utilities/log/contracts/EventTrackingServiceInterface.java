package ca.braretec.mob.fx.utilities.log.contracts;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Tracking contract for free-form events with string metadata, purchases, and a user's login and
 * logout.
 */
public interface EventTrackingServiceInterface
{
    void track(
        String log,
        Map<String, String> metadata
    );

    void trackPurchase(
        BigDecimal price,
        String currency,
        String orderId,
        String productId,
        String name
    );

    void trackLogin(
        String userId
    );

    void trackLogout();
}
