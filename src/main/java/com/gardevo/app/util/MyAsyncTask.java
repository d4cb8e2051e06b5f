/*
 * Runs callService on an AsyncTask background thread and passes its result to onLoaded on the UI
 * thread. Exceptions from either step go to onError on the UI thread. onError closes the loading
 * view of a BaseActivity and shows a message chosen by the exception type. Each executeTask call
 * starts a new AsyncTask, so one instance can be run more than once.
 */
package com.gardevo.app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.entity.BizException;
import com.gardevo.app.framework.widget.MyMessageBox;
import com.gardevo.app.webservice.ServiceException;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * 在后台线程调用服务（callService），在UI线程处理结果（onLoaded）。
 * 出错时关闭页面的加载框，并提示出错信息。
 */
public abstract class MyAsyncTask<T> {

	private Activity mActivity;

	public MyAsyncTask(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Runs off the UI thread. It may return null, and onLoaded then receives null.
	 */
	public abstract T callService() throws IOException, JsonParseException, BizException, ServiceException;

	/**
	 * Runs on the UI thread; anything it throws is routed to onError instead of crashing.
	 */
	public abstract void onLoaded(T result) throws Exception;

	public void executeTask() {
		new AsyncTask<Void, Void, T>() {
			private Exception mException;

			@Override
			protected T doInBackground(Void... params) {
				// Runtime exceptions are caught too, so every failure reaches onError rather than
				// ending the background thread.
				try {
					return callService();
				} catch (Exception e) {
					mException = e;
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				// A stored exception skips onLoaded completely.
				if (mException != null) {
					onError(mException);
					return;
				}
				try {
					onLoaded(result);
				} catch (Exception e) {
					onError(e);
				}
			}
		}.execute();
	}

	private void onError(Exception e) {
		if (mActivity instanceof BaseActivity) {
			((BaseActivity) mActivity).closeLoading();
		}
		String message;
		if (e instanceof BizException) {
			// The business message is shown as is; an empty or null message shows nothing.
			message = e.getMessage();
		} else if (e instanceof ServiceException) {
			// ServiceException chooses between the server-error and client-error strings by its
			// isServerError flag.
			message = mActivity.getString(((ServiceException) e).isServerError()
					? R.string.web_server_error_message : R.string.web_client_error_message);
		} else if (e instanceof IOException) {
			// An IOException on a device with no connected network shows the no-network message;
			// with a connection it shows the generic I/O error.
			message = mActivity.getString(isNetworkAvailable()
					? R.string.web_io_error_message : R.string.networkerror_message);
		} else {
			// 解析出错，或返回的数据不完整
			message = mActivity.getString(R.string.json_error_message);
		}
		// Only a message that is not empty is shown, so a failure can end silently once the
		// loading view is closed.
		if (!StringUtil.isEmpty(message)) {
			MyMessageBox.show(mActivity, message);
		}
	}

	@SuppressWarnings("deprecation")
	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
