/*
 * Sends init, login and pay requests to the AK server through one private get, each with its own
 * failure code (2, 4, 11). get builds the query from AkSDKConfig's static fields and reads the
 * reply on a new thread. It then handles the reply on the activity's UI thread and reports through
 * AkSDK, so AkSDK.init must have run first.
 */
package cc.ak.sdk.util;

import android.app.Activity;

import cc.ak.sdk.AkSDK;
import cc.ak.sdk.AkSDKConfig;
import cc.ak.sdk.bean.AkPayParam;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Asks the AK server off the UI thread; on it, {"code":0,"data":{..}} goes to the callback, and
 * anything else or a throwing callback reports the call's failure code with {msg}.
 */
public class HttpUtil {
	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws Exception;
	}

	public static void init(Activity activity, SuccessCallback cb) {
		get(activity, "init", 2, cb);
	}

	// Reports 3 with the server's data once the callback has run.
	public static void login(Activity activity, String token, final SuccessCallback cb) {
		get(activity, "login", 4, new SuccessCallback() {
			public void onSuccess(JSONObject data) throws Exception {
				cb.onSuccess(data);
				// Runs only after the caller's callback returns; if that callback throws, get
				// reports 4 instead and 3 is never sent.
				AkSDK.getInstance().getResultCallback().onResult(3, data);
			}
		}, "token", token);
	}

	public static void pay(Activity activity, String uid, AkPayParam param, SuccessCallback cb) {
		get(activity, "pay", 11, cb, "uid", uid, "productid", param.getProductId(), "price",
				param.getPrice(), "cpbill", param.getCpBill());
	}

	/**
	 * params alternate name and value; an odd count throws inside the try below and is reported as
	 * a failure.
	 */
	private static void get(final Activity activity, final String act, final int failCode,
			final SuccessCallback cb, final Object... params) {
		new Thread(new Runnable() {
			public void run() {
				JSONObject answer;
				String url = String.format("%ssdkframe.php?act=%s&type=%s&gid=%s&cid=%s", AkSDKConfig.AK_URL,
						act, AkSDKConfig.AK_CTYPE, AkSDKConfig.AK_GID, AkSDKConfig.AK_CID);
				try {
					for (int i = 0; i < params.length; i += 2)
						url += "&" + params[i] + "=" + URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8");
					Scanner in = new Scanner(new URL(url).openStream(), "UTF-8");
					// The \A delimiter makes next() return the whole body at once; an empty body
					// throws and is caught below.
					answer = new JSONObject(in.useDelimiter("\\A").next());
					in.close();
				} catch (Exception e) {
					answer = new JSONObject(Collections.singletonMap("msg", e.toString()));
				}
				final JSONObject json = answer;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						String msg = json.optString("msg");
						try {
							// A reply without code counts as failure. A reply with code 0 but no
							// data makes getJSONObject throw, and that exception's text becomes
							// msg.
							if (json.optInt("code", 1) == 0) {
								cb.onSuccess(json.getJSONObject("data"));
								return;
							}
						} catch (Exception e) {
							msg = e.toString();
						}
						AkSDK.getInstance().getResultCallback().onResult(failCode,
								new JSONObject(Collections.singletonMap("msg", msg)));
					}
				});
			}
		}).start();
	}
}
