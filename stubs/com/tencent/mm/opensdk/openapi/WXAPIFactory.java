// Stand-in for WeChat (SDK and app): sign-in is answered with a fresh code; pay and share requests are kept, unpaid and unshared.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 创建微信接口。微信应用不在这里：授权请求立即以应答打开本应用的 wxapi.WXEntryActivity，
 * 授权码为"微信用户.随机串"，微信用户由设备和 appId 得出；支付和分享请求只被记下，不付款、不分享。
 */
public class WXAPIFactory {
	/** 发给微信的全部请求，按发出顺序（测试读取） */
	public static final List<BaseReq> SENT_REQUESTS = new ArrayList<BaseReq>();

	private static final String EXTRA_AUTH_ERR_CODE = "wx_auth_err_code";
	private static final String EXTRA_AUTH_CODE = "wx_auth_code";
	private static final String EXTRA_AUTH_STATE = "wx_auth_state";
	private static final String EXTRA_TRANSACTION = "wx_transaction";

	/**
	 * checkSignature is ignored; the SDK may verify WeChat's app signature with it.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context, appId);
	}

	private static class WXApi implements IWXAPI {
		private final Context context;
		private String appId;

		WXApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			SENT_REQUESTS.add(req);
			if (req instanceof SendAuth.Req) {
				String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				String user = UUID.nameUUIDFromBytes((appId + "/" + device).getBytes()).toString().replace("-", "");
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
				intent.putExtra(EXTRA_AUTH_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				intent.putExtra(EXTRA_AUTH_CODE, user + "." + UUID.randomUUID().toString().replace("-", ""));
				intent.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
				intent.putExtra(EXTRA_TRANSACTION, req.transaction);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
			// Always true here; the SDK returns false when arguments fail its checks or WeChat is
			// missing.
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_AUTH_ERR_CODE)) {
				return false;
			}
			// Only sign-in answers exist here; pay requests never get the answer WeChat sends.
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_AUTH_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
			resp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
