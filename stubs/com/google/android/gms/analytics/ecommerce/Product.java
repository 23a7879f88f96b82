/*
 * Stand-in for Google Analytics for Android (com.google.android.gms.analytics.ecommerce), whose
 * implementation the registry does not serve: a product of an e-commerce hit.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> values = new LinkedHashMap<>();

    public Product setId(String id) {
        values.put("id", id);
        return this;
    }

    public Product setName(String name) {
        values.put("nm", name);
        return this;
    }

    public Product setPrice(double price) {
        values.put("pr", String.valueOf(price));
        return this;
    }

    /** The hit parameters of this product, each name after the given prefix (such as "&pr1"). */
    public Map<String, String> build(String prefix) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            params.put(prefix + entry.getKey(), entry.getValue());
        }
        return params;
    }
}
