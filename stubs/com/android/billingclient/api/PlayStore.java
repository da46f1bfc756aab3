// Stand-in for the Play Store behind the billing client (see README.md): its products and their
// prices come from products.properties beside this file; it keeps the purchases not yet consumed.
package com.android.billingclient.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

public final class PlayStore {
    private static final Properties products = new Properties();
    private static final Set<String> owned = new HashSet<>();
    private static boolean pays;

    static {
        try (InputStream in = PlayStore.class.getResourceAsStream("products.properties")) {
            products.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private PlayStore() {}

    /** Only a test calls this; until then every purchase flow ends unpaid. */
    public static void setPays(boolean value) {
        pays = value;
    }

    static String price(String productId) {
        return products.getProperty(productId);
    }

    /** A purchase with a fresh token, or null when the buyer does not pay. */
    static Purchase buy(String productId) {
        if (!pays || price(productId) == null) return null;
        Purchase purchase = new Purchase(UUID.randomUUID().toString());
        owned.add(purchase.getPurchaseToken());
        return purchase;
    }

    /** True once for each purchase that is owned. */
    static boolean consume(String purchaseToken) {
        return owned.remove(purchaseToken);
    }
}
