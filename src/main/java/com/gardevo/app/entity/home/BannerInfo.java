/*
 * Data object for a banner entry, filled from JSON by Gson through the SerializedName keys, and
 * Serializable so whole instances can go through Java serialization. Each field has one getter and
 * one setter with no checks, so the values are exactly what the JSON carried.
 */
package com.gardevo.app.entity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    /**
     * Changing this value makes earlier serialized BannerInfo instances fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = -6369159635801858864L;

    /**
     * Gson reads the key named in each annotation. An absent int key leaves that field at 0, and
     * an absent String key leaves it null.
     */
    @SerializedName("SysNo")
    private int SysNo;
    @SerializedName("BannerLink")
    private String BannerLink;
    @SerializedName("BannerResourceUrl")
    private String BannerResourceUrl;
    @SerializedName("BannerText")
    private String BannerText;
    @SerializedName("BannerTitle")
    private String BannerTitle;
    /**
     * The JSON key is PromotionSysNo while the field and its accessors spell Sysno. The field can
     * be renamed freely, but the annotation value must stay as it is.
     */
    @SerializedName("PromotionSysNo")
    private int PromotionSysno;
    @SerializedName("Keywords")
    private String Keywords;
    @SerializedName("ProductSysNo")
    private int ProductSysNo;
    @SerializedName("GroupBuySysNo")
    private int GroupBuySysNo;
    @SerializedName("CatSysNo")
    private int CatSysNo;
    @SerializedName("BrandID")
    private int BrandID;

    public int getSysNo() {
        return SysNo;
    }

    public void setSysNo(int sysNo) {
        SysNo = sysNo;
    }

    public String getBannerLink() {
        return BannerLink;
    }

    public void setBannerLink(String bannerLink) {
        BannerLink = bannerLink;
    }

    public String getBannerResourceUrl() {
        return BannerResourceUrl;
    }

    public void setBannerResourceUrl(String bannerResourceUrl) {
        BannerResourceUrl = bannerResourceUrl;
    }

    public String getBannerText() {
        return BannerText;
    }

    public void setBannerText(String bannerText) {
        BannerText = bannerText;
    }

    public String getBannerTitle() {
        return BannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        BannerTitle = bannerTitle;
    }

    public int getPromotionSysno() {
        return PromotionSysno;
    }

    public void setPromotionSysno(int promotionSysno) {
        PromotionSysno = promotionSysno;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public int getProductSysNo() {
        return ProductSysNo;
    }

    public void setProductSysNo(int productSysNo) {
        ProductSysNo = productSysNo;
    }

    public int getGroupBuySysNo() {
        return GroupBuySysNo;
    }

    public void setGroupBuySysNo(int groupBuySysNo) {
        GroupBuySysNo = groupBuySysNo;
    }

    public int getCatSysNo() {
        return CatSysNo;
    }

    public void setCatSysNo(int catSysNo) {
        this.CatSysNo = catSysNo;
    }

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int brandID) {
        this.BrandID = brandID;
    }
}
