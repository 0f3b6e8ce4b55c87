package com.teldanix.baimi.server;

/**
 * A product of the catalogue, as seeded in data/products.json; platform "1" is Taobao, "2"
 * Pinduoduo. Prices are decimal text, as the app shows them.
 */
public class Product {
    public String productId;
    public String platform;
    public String platformProductId;
    public int typeId;
    public String sortId;
    public String title;
    public int couponPrice;
    public String discountPrice;
    public String originalPrice;
    public int soldCount;
    public String shareMoney;
    public String standardMoney;
    public String couponTime;
    public String isPast;

    double price() {
        return Double.parseDouble(discountPrice);
    }
}
