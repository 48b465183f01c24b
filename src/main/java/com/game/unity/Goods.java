/*
 * Holds one purchasable item. Name, register id and id are fixed at construction, while count,
 * price, icon, description, push info and type can change later. setPushInfo and setType return
 * the same object, so they can be chained after the constructor, and toString prints every field
 * on one line.
 */
package com.game.unity;

public class Goods
{
    /**
     * 商品名
     */
    private final String goods_name;
    /**
     * Kept apart from goods_id; both are plain Strings set once in the constructor.
     */
    private final String goods_register_id;
    /**
     * 商品数量
     */
    private int goods_number;
    /**
     * 商品价格
     */
    private double goods_price;
    /**
     * Icon and description start as empty strings rather than null, so their getters return ""
     * until a setter is called.
     */
    private String goods_icon = "";
    /**
     * 商品描述
     */
    private String goods_describe = "";
    private final String goods_id;

    /**
     * Empty until setPushInfo is called.
     */
    private String pushInfo = "";
   /**
    * Defaults to 0 until setType is called.
    */
   private int type ;

    /**
     * Argument order is name, count, id, register id, price, which is not the field order.
     * Swapping the two id arguments still compiles, because both are Strings.
     */
    public Goods(String productName, int goods_number, String productId, String productRegisterId, double productPrice) {
        this.goods_name = productName;
        this.goods_number = goods_number;
        this.goods_id = productId;
        this.goods_register_id = productRegisterId;
        this.goods_price = productPrice;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getGoods_describe() {
        return goods_describe;
    }

    public void setGoods_describe(String goods_describe) {
        this.goods_describe = goods_describe;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_register_id() {
        return goods_register_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getPushInfo() {
        return pushInfo;
    }

    public Goods setPushInfo(String pushInfo) {
        this.pushInfo = pushInfo;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns this so calls chain, e.g. new Goods(name, 1, id, regId,
     * 0.99).setPushInfo(info).setType(2) builds and configures one object.
     */
    public Goods setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "Goods{" +
                "goods_name='" + goods_name + '\'' +
                ", goods_register_id='" + goods_register_id + '\'' +
                ", goods_number=" + goods_number +
                ", goods_price=" + goods_price +
                ", goods_icon='" + goods_icon + '\'' +
                ", goods_describe='" + goods_describe + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", pushInfo='" + pushInfo + '\'' +
                ", type=" + type +
                '}';
    }
}
