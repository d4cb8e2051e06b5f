/*
 * Price and purchase-rule data for a product, filled from JSON by Gson, which also derives a few
 * values from the point-type code. The three POINT_TYPE constants give the meanings of PointType
 * codes 0, 1 and 2. isPointOnly, hasCashRebate and getPointExchange read mPointType together with
 * the price fields, so the point type must be set before those methods give meaningful answers.
 * The other members are plain accessors with no checks.
 */
package com.gardevo.app.entity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceInfo implements Serializable {

    /**
     * 支持现金和积分支付
     */
    public static final int POINT_TYPE_MONEY_BOTH_SUPPORTED = 1;
    /**
     * 只支持现金
     */
    public static final int POINT_TYPE_MONEY_PAY_ONLY = 0;
    /**
     * 只支持积分
     */
    public static final int POINT_TYPE_POINT_PAY_ONLY = 2;

    /**
     * Changing this constant breaks deserialization of PriceInfo instances serialized earlier.
     */
    private static final long serialVersionUID = -8147824312326952600L;

    /*
     * <attribute name="TotalPrice" type="decimal" use="optional"> 商品售价 </attribute>
     * <attribute name="TariffPrice" type="decimal" use="optional"> 关税价格 </attribute>
     * <attribute name="FreeEntryTax" type="boolean" use="optional"> 包税标识 </attribute>
     * <attribute name="CashRebate" type="decimal" use="optional"> 返现金额 </attribute>
     * <attribute name="MinCountPerOrder" type="int" use="optional"> 最小购买数量 </attribute>
     * <attribute name="MaxCountPerOrder" type="int" use="optional"> 最大购买数量 </attribute>
     * <attribute name="BasicPrice" type="decimal"> 市场价格 </attribute> <attribute
     * name="CurrentPrice" type="decimal"> 商品价格 </attribute> <attribute name="PresentPoint"
     * type="int" use="optional"> 商品积分 </attribute> <attribute name="FreeShipping" type="boolean"
     * use="optional"> 包邮标识 </attribute> <attribute name="IsGroupBuyProduct" type="boolean"
     * use="optional"> 是否为团购商品 </attribute> <attribute name="IsCountDown" type="boolean"
     * use="optional"> 是否为限时抢购商品 </attribute> <attribute name="IsNewProduct" type="boolean"
     * use="optional"> 是否为新品体验商品 </attribute> <attribute name="IsHaveValidGift" type="boolean"
     * use="optional"> 是否有买赠活动 </attribute> <attribute name="OnlineQty" type="int"
     * use="optional"> 在线库存 </attribute> <attribute name="PointType" type="int"
     * use="optional"> 购买方式： 0,只支持现金 1,支持现金和积分 2,只支持积分 </attribute>
     */

    @SerializedName("BasicPrice")
    private double mBasicPrice;

    @SerializedName("CurrentPrice")
    private double mCurrentPrice;

    @SerializedName("CashRebate")
    private double mCashRebate;

    @SerializedName("TariffPrice")
    private double TariffPrice;

    /**
     * Boxed Booleans stay null when their key is absent. Unboxing a getter result into a boolean
     * then throws NullPointerException, so check for null first.
     */
    @SerializedName("FreeEntryTax")
    private Boolean FreeEntryTax;

    @SerializedName("FreeShipping")
    private Boolean FreeShipping;

    /**
     * An absent MinCountPerOrder or MaxCountPerOrder key leaves the value at 0, which callers
     * cannot tell apart from an explicit 0.
     */
    @SerializedName("MinCountPerOrder")
    private int MinCountPerOrder;

    @SerializedName("MaxCountPerOrder")
    private int MaxCountPerOrder;

    @SerializedName("PresentPoint")
    private int PresentPoint;

    @SerializedName("OnlineQty")
    private int OnlineQty;

    /**
     * Defaults to 0, POINT_TYPE_MONEY_PAY_ONLY, when the key is missing. In that case isPointOnly
     * is false and hasCashRebate depends only on the rebate.
     */
    @SerializedName("PointType")
    private int mPointType;

    @SerializedName("TotalPrice")
    private double TotalPrice;

    /**
     * These public flags have no SerializedName, so Gson matches them by field name. The JSON keys
     * must equal these names exactly, including the Is prefix.
     */
    public Boolean IsGroupBuyProduct;

    public Boolean IsCountDown;

    public Boolean IsNewProduct;

    public Boolean IsHaveValidGift;

    public double getBasicPrice() {
        return mBasicPrice;
    }

    public void setBasicPrice(double basicPrice) {
        this.mBasicPrice = basicPrice;
    }

    public double getCurrentPrice() {
        return mCurrentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.mCurrentPrice = currentPrice;
    }

    public double getCashRebate() {
        return mCashRebate;
    }

    public void setCashRebate(double cashRebate) {
        this.mCashRebate = cashRebate;
    }

    public double getTariffPrice() {
        return this.TariffPrice;
    }

    public void setTariffPrice(double tariffPrice) {
        this.TariffPrice = tariffPrice;
    }

    public double getTotalPrice() {
        return this.TotalPrice;
    }

    /**
     * Stores into TotalPrice even though the parameter is called sellPrice; the JSON key is
     * TotalPrice.
     */
    public void setTotalPrice(double sellPrice) {
        this.TotalPrice = sellPrice;
    }

    public Boolean getFreeEntryTax() {
        return this.FreeEntryTax;
    }

    public void setFreeEntryTax(Boolean freeEntryTax) {
        this.FreeEntryTax = freeEntryTax;
    }

    public Boolean getFreeShipping() {
        return this.FreeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.FreeShipping = freeShipping;
    }

    public int getMinCountPerOrder() {
        return this.MinCountPerOrder;
    }

    public void setMinCountPerOrder(int minCountPerOrder) {
        this.MinCountPerOrder = minCountPerOrder;
    }

    public int getMaxCountPerOrder() {
        return this.MaxCountPerOrder;
    }

    public void setMaxCountPerOrder(int maxCountPerOrder) {
        this.MaxCountPerOrder = maxCountPerOrder;
    }

    public int getPresentPoint() {
        return this.PresentPoint;
    }

    public void setPresentPoint(int presentPoint) {
        this.PresentPoint = presentPoint;
    }

    public int getOnlineQty() {
        return this.OnlineQty;
    }

    public void setOnlineQty(int onlineQty) {
        this.OnlineQty = onlineQty;
    }

    public Boolean getIsHaveValidGift() {
        return this.IsHaveValidGift;
    }

    public void setIsHaveValidGift(Boolean isHaveValidGift) {
        this.IsHaveValidGift = isHaveValidGift;
    }

    public Boolean getIsCountDown() {
        return this.IsCountDown;
    }

    public void setIsCountDown(Boolean isCountDown) {
        this.IsCountDown = isCountDown;
    }

    public Boolean getIsNewProduct() {
        return this.IsNewProduct;
    }

    public void setIsNewProduct(Boolean isNewProduct) {
        this.IsNewProduct = isNewProduct;
    }

    public Boolean getIsGroupBuyProduct() {
        return this.IsGroupBuyProduct;
    }

    public void setIsGroupBuyProduct(Boolean isGroupBuyProduct) {
        this.IsGroupBuyProduct = isGroupBuyProduct;
    }

    public int getPointType() {
        return mPointType;
    }

    public void setPointType(int pointType) {
        mPointType = pointType;
    }

    /**
     * Compares against code 2 only, so codes 0 and 1, and any other value, return false.
     */
    public boolean isPointOnly() {
        return mPointType == POINT_TYPE_POINT_PAY_ONLY;
    }

    /**
     * True only when points are not the sole payment and the rebate is strictly positive.
     * PointType 0 with CashRebate 5.0 gives true, PointType 2 with CashRebate 5.0 gives false, and
     * PointType 1 with 0.0 gives false.
     */
    public boolean hasCashRebate() {
        return mPointType != POINT_TYPE_POINT_PAY_ONLY && mCashRebate > 0;
    }

    /**
     * For point-only items the current price is multiplied by ten and cast to int, which truncates
     * toward zero: 12.5 gives 125, and 3.99 gives about 39.9 and then 39. Every other point type
     * returns the fixed 9999.
     */
    public int getPointExchange() {
        return isPointOnly() ? (int) (mCurrentPrice * 10) : 9999;
    }
}
