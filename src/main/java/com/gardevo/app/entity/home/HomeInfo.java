/*
 * Top-level home payload that Gson fills from the Banners and HotSaleProducts JSON arrays into
 * lists of BannerInfo and RecommendItemInfo.
 */
package com.gardevo.app.entity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeInfo implements Serializable {
    private static final long serialVersionUID = 7933374202914661858L;

    /**
     * Either list stays null when its key is absent from the JSON, so readers must check for null
     * before iterating.
     */
    @SerializedName("Banners")
    private List<BannerInfo> BannerInfos;
    @SerializedName("HotSaleProducts")
    private List<RecommendItemInfo> RecommendList;

    public List<BannerInfo> getBannerInfos() {
        return BannerInfos;
    }

    public void setBannerInfos(List<BannerInfo> bannerInfos) {
        BannerInfos = bannerInfos;
    }

    public List<RecommendItemInfo> getRecommendList() {
        return RecommendList;
    }

    public void setRecommendList(List<RecommendItemInfo> recommendList) {
        RecommendList = recommendList;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
