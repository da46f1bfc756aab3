// Stand-in for Google Play Billing's QueryProductDetailsParams (see README.md).
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds a product list; each product keeps only its id.
 */
public class QueryProductDetailsParams {
    public static class Product {
        public static class Builder {
            private final Product product = new Product();

            public Builder setProductId(String productId) {
                product.productId = productId;
                return this;
            }

            /**
             * Ignores the type, unlike Play Billing, which keeps it.
             */
            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return product;
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        private String productId;

        String getProductId() {
            return productId;
        }
    }

    public static class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> productList) {
            params.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private List<Product> productList;

    List<Product> getProductList() {
        return productList;
    }
}
