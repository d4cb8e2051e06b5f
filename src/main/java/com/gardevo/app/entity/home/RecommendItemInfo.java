/*
 * Recommended product entry filled by Gson from JSON, nesting a PriceInfo so the price rules
 * travel with the item's titles, code and image address.
 */
package com.gardevo.app.entity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendItemInfo implements Serializable {
    private static final long serialVersionUID = 5740411135293329485L;
    @SerializedName("ID")
    private int ID;
    @SerializedName("Code")
    private String Code;
    @SerializedName("ProductTitle")
    private String ProductTitle;
    @SerializedName("PromotionTitle")
    private String PromotionTitle;
    @SerializedName("ImageUrl")
    private String ImageUrl;
    /**
     * Gson builds the nested PriceInfo from the Price object, and it is null when that key is
     * absent, so check before calling methods such as isPointOnly. PriceInfo is itself
     * Serializable, so Java serialization of this item carries the price along.
     */
    @SerializedName("Price")
    private PriceInfo Price;

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public String getPromotionTitle() {
        return PromotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        PromotionTitle = promotionTitle;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public PriceInfo getPrice() {
        return Price;
    }

    public void setPrice(PriceInfo price) {
        Price = price;
    }
}
