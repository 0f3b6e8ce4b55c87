package com.teldanix.baimi.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The products and categories of both platforms, with the filters, sorts and paging the product
 * lists ask for.
 */
public class Catalogue {
    final List<Product> products = StubServer.data("products.json", new TypeToken<ArrayList<Product>>() { }.getType());
    final List<JsonObject> types = StubServer.data("types.json", new TypeToken<ArrayList<JsonObject>>() { }.getType());

    public Product byId(String productId) {
        for (Product product : products) {
            if (product.productId.equals(productId) || product.platformProductId.equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /** The products of a platform ("1" Taobao, "2" Pinduoduo), in catalogue order. */
    public List<Product> of(String platform) {
        List<Product> found = new ArrayList<>();
        for (Product product : products) {
            if (product.platform.equals(platform)) {
                found.add(product);
            }
        }
        return found;
    }

    public List<Product> ofType(String platform, int typeId) {
        List<Product> found = new ArrayList<>();
        for (Product product : of(platform)) {
            if (product.typeId == typeId) {
                found.add(product);
            }
        }
        return found;
    }

    /** The platform's products whose title holds every word of the keyword. */
    public List<Product> search(String platform, String keyword) {
        List<Product> found = new ArrayList<>();
        for (Product product : of(platform)) {
            boolean all = true;
            for (String word : keyword.trim().split("\\s+")) {
                all &= product.title.contains(word);
            }
            if (all) {
                found.add(product);
            }
        }
        return found;
    }

    /**
     * Sorts in place by the list's sort tab: "1" as the catalogue lists them, "2" by price from
     * low to high, "3" by coupon value from high to low, "4" by sales from high to low.
     */
    public static List<Product> sort(List<Product> list, String sort) {
        Comparator<Product> order = null;
        if ("2".equals(sort)) {
            order = new Comparator<Product>() {
                @Override
                public int compare(Product a, Product b) {
                    return Double.compare(a.price(), b.price());
                }
            };
        } else if ("3".equals(sort)) {
            order = new Comparator<Product>() {
                @Override
                public int compare(Product a, Product b) {
                    return b.couponPrice - a.couponPrice;
                }
            };
        } else if ("4".equals(sort)) {
            order = new Comparator<Product>() {
                @Override
                public int compare(Product a, Product b) {
                    return b.soldCount - a.soldCount;
                }
            };
        }
        if (order != null) {
            Collections.sort(list, order);
        }
        return list;
    }

    /** One page of the products as productList (StubServer.page), with their picture URLs on this server. */
    public static Map<String, Object> page(Call call, List<Product> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Product product : list) {
            rows.add(row(call, product));
        }
        return StubServer.page(call, rows, "productList");
    }

    /** A product as the lists show it. */
    public static Map<String, Object> row(Call call, Product product) {
        Map<String, Object> row = StubServer.GSON.fromJson(StubServer.GSON.toJson(product), Map.class);
        row.put("couponPrice", product.couponPrice);
        row.put("soldCount", product.soldCount);
        row.put("typeId", product.typeId);
        row.put("picUrl", call.url("pic?name=" + product.productId));
        return row;
    }
}
