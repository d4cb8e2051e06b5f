/*
 * Gives the page a bridge method that returns the CHANNELID value from MySharedCache, or an empty
 * string when none is stored.
 */
package com.gardevo.app.js.extend;

import android.webkit.JavascriptInterface;

import com.gardevo.app.framework.cache.MySharedCache;

public class JSSendChannelIdExtend {

    public Object getJSExtend(){
        return new Object() {
            @JavascriptInterface
            public String sendChannelId(){

               return MySharedCache.get("CHANNELID", "");
            }
        };
    }

}
