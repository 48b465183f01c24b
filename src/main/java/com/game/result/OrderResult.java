/*
 * Mutable holder for trade and order strings and an int fee, added to what BaseResultEntity
 * carries; fee reads zero until setFee runs.
 */
package com.game.result;

public class OrderResult extends BaseResultEntity {
    private String trade;
    private String order;
    private int fee;

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
