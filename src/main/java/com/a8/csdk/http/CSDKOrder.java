/*
 * Holds one game order as Gson maps it from JSON keys matching the field names. fromJson turns
 * unparseable input into null instead of an exception, and the setters let the order id, goods
 * fields and title be replaced after parsing.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 游戏订单，键与CSDKOrderGoods读取的相同
 */
public class CSDKOrder {
    private String orderId;
    /**
     * A missing price key leaves 0.0. A non-numeric value such as "six" makes fromJson return null
     * instead.
     */
    private double price;
    private String goodsId;
    private String goodsName;
    private String title;

    public static CSDKOrder newInstance() {
        return new CSDKOrder();
    }

    /**
     * @return 解析后的订单，json无效或数值无效时为null（CSDKOrderGoods随后报告失败）
     */
    public CSDKOrder fromJson(String json) {
        try {
            // Both exception types are caught, so a bad number and malformed text end the same
            // way, as a null result.
            return new Gson().fromJson(json, CSDKOrder.class);
        } catch (JsonSyntaxException | NumberFormatException e) {
            return null;
        }
    }

    public double getPrice() {
        return price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
