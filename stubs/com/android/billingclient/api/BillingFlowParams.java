// Stand-in for Google Play Billing's BillingFlowParams (see README.md): one product a flow.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    public static class ProductDetailsParams {
        public static class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return params;
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        private ProductDetails productDetails;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            // Only the first entry is kept; the Play Billing library's builder keeps the whole
            // list.
            params.productDetails = list.get(0).productDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private ProductDetails productDetails;

    ProductDetails getProductDetails() {
        return productDetails;
    }
}
