// Stand-in for Google Play Billing's ConsumeParams (see README.md).
package com.android.billingclient.api;

public class ConsumeParams {
    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds even with no token set, whereas Play Billing's build throws.
         */
        public ConsumeParams build() {
            return params;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private String purchaseToken;

    String getPurchaseToken() {
        return purchaseToken;
    }
}
