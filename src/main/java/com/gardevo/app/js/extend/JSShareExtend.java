/*
 * Builds a bridge whose shareWX call, given a non-empty url, shares a link with the page's
 * description and content and a bitmap from ShareUtil.getShareBitmap.
 */
package com.gardevo.app.js.extend;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.gardevo.app.util.ImageUrlUtil;
import com.gardevo.app.util.ShareUtil;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.util.WXShareUtil;

public class JSShareExtend {

    public static final String SHARE_URL="URL";

    public static final String SHARE_CONTENT="CONTENT";

    public static final String SHARE_DESCRIPTION="DESCRIPTION";

    public static final String SHARE_IMAGEURL="IMAGEURL";

    private Activity mActivity;

    private WXShareUtil mWXShareUtil;

    public Object getJSExtend(Activity activity){
        mActivity=activity;
        return new Object() {
            @JavascriptInterface
            public void shareWX(String url,String description, String content,String imageUrl){
                // The WXShareUtil is created on the first call and reused after that, tied to the
                // activity passed to getJSExtend.
                if (mWXShareUtil==null){
                    mWXShareUtil=new WXShareUtil(mActivity);
                }
                if (!StringUtil.isEmpty(url)){
                    ImageUrlUtil.getImageUrlByPx(imageUrl, 60);

                    mWXShareUtil.shareLink(url,description, content,ShareUtil.getShareBitmap(mActivity));
                }
            }

        };
    }

}
