package com.dralabex.map.webview.event;

/**
 * The end of a payment of an order: its status and the data or message to hand back to the page.
 */
public class OrderPayEvent {
    private final String orderId;
    private final String paystatus;
    private final String payData;
    private boolean wechatPay;

    public OrderPayEvent(String orderId, String paystatus, String payData) {
        this.orderId = orderId;
        this.paystatus = paystatus;
        this.payData = payData;
    }

    public boolean isWechatPay() {
        return wechatPay;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public String getPayData() {
        return payData;
    }

    public String getOrderId() {
        return orderId;
    }
}
