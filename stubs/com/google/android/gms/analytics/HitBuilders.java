/*
 * Stand-in for Google Analytics for Android (com.google.android.gms.analytics): builders of the
 * parameters of a hit.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        private final List<Product> products = new ArrayList<>();
        private ProductAction productAction;

        public ScreenViewBuilder addProduct(Product product) {
            products.add(product);
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            this.productAction = action;
            return this;
        }

        public Map<String, String> build() {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("&t", "screenview");
            for (int i = 0; i < products.size(); i++) {
                params.putAll(products.get(i).build("&pr" + (i + 1)));
            }
            if (productAction != null) {
                params.putAll(productAction.build());
            }
            return params;
        }
    }
}
