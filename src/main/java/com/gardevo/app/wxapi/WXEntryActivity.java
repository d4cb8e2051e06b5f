/*
 * Receives WeChat's callbacks and closes itself right after handling each one. An authorization
 * response is stored for the login screen, and any other response is only shown as a toast.
 */
package com.gardevo.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.gardevo.app.R;
import com.gardevo.app.framework.cache.MySharedCache;
import com.gardevo.app.framework.widget.MyToast;
import com.gardevo.app.util.WXLoginUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：接收微信的应答后关闭。
 * 授权应答存入 MySharedCache "WX_AUTH_RESULT"："0|code" 或 "错误码|提示"，由登录页 onResume 读取；
 * 其他应答只提示结果。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent returns false when the intent is not a WeChat callback. Then neither onReq
		// nor onResp will run, so the activity closes at once.
		if (!WXLoginUtil.createApi(this).handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// The text is looked up for every response, success included, so the stored error entry
		// and the toast use the same wording.
		String message = getString(getMessageId(resp.errCode));
		if (resp instanceof SendAuth.Resp) {
			// For example, a success stores 0, a bar and the auth code, while a user cancel stores
			// the cancel error code, a bar and the cancel text.
			MySharedCache.put("WX_AUTH_RESULT", resp.errCode == BaseResp.ErrCode.ERR_OK
					? "0|" + ((SendAuth.Resp) resp).code : resp.errCode + "|" + message);
		} else {
			MyToast.show(this, message);
		}
		finish();
	}

	private static int getMessageId(int errCode) {
		switch (errCode) {
			case BaseResp.ErrCode.ERR_OK:
				return R.string.errcode_success;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				return R.string.errcode_cancel;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				return R.string.errcode_deny;
			// Any code other than success, cancel and denied maps to the unknown-error text.
			default:
				return R.string.errcode_unknown;
		}
	}

}
