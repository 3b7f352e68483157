/*
 * Holds an order as the client builds it, to be serialized as a request body: an array of item ids
 * with counts plus delivery, payment, price and extra info. The setters for delivery type,
 * payment, price, order info and order id return this so they can be chained, while setItems,
 * setPointId and setDeliveryInfo return void.
 */
package com.melranor.new_api.methodParameters;

import com.google.gson.annotations.SerializedName;
import com.melranor.client.models.ShopItem;
import com.melranor.new_api.models.order.OrderPayment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Order {

    public static class Item {

        public String id;
        public int count;
        /**
         * Marked transient, so the local ShopItem is left out of Java serialization and Gson
         * output; only id and count are sent.
         */
        public transient ShopItem shopItemCache;

        public Item(String id, int count) {
            this.id = id;
            this.count = count;
        }

        public Item(String id, int count, ShopItem item) {
            this.id = id;
            this.count = count;
            this.shopItemCache = item;
        }
    }

    private boolean fake = false;

    /**
     * Null until setItems is called; the array is stored as given, not copied.
     */
    Item[] items;

    private String deliveryType;

    private OrderPayment paymentType;

    private float price;

    private HashMap<String, String> orderInfo;

    /**
     * Sent under the capitalized JSON key "OrderId".
     */
    @SerializedName("OrderId")
    private String orderId;

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }

    /**
     * No method in this class assigns regionId.
     */
    private String regionId;

    private String pointId;

    private List<Map<String, String>> deliveryInfo;

    public Order setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    public Order setPaymentType(OrderPayment paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public float getPrice() {
        return price;
    }

    public Order setPrice(float price) {
        this.price = price;
        return this;
    }

    public Order setOrderInfo(HashMap<String, String> orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public Order setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setDeliveryInfo(List<Map<String, String>> deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }
}
