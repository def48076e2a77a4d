/*
 * Process-wide SDK hub: getInstance lazily creates one shared AkSDK, and init stores the game's
 * activity and result callback and builds the Lenovo user and pay plugins for that activity. Other
 * code reaches these through the getters. HttpUtil reports every outcome through
 * getResultCallback, so init must come before any request. Back presses are delegated to a
 * replaceable ActivityAdapter.
 */
package cc.ak.sdk;

import android.app.Activity;

import cc.ak.sdk.lenovo.plugin.LenovoPayPlugin;
import cc.ak.sdk.lenovo.plugin.LenovoUserPlugin;
import cc.ak.sdk.listener.adapter.ActivityAdapter;
import cc.ak.sdk.plugin.IPayPlugin;
import cc.ak.sdk.plugin.IUserPlugin;

import org.json.JSONObject;

public class AkSDK {
	public interface ResultCallback {
		void onResult(int code, JSONObject data);
	}

	private static AkSDK instance = null;

	private Activity mActivity;
	private ResultCallback mCallback;
	private ActivityAdapter mListener = new ActivityAdapter();
	private IUserPlugin mUserPlugin;
	private IPayPlugin mPayPlugin;

	private AkSDK() {
	}

	public static AkSDK getInstance() {
		if (instance == null)
			instance = new AkSDK();
		return instance;
	}

	/**
	 * Calling init again replaces the activity, callback and both plugins for every caller of
	 * getInstance.
	 */
	public void init(Activity activity, ResultCallback callback) {
		mActivity = activity;
		mCallback = callback;
		mUserPlugin = new LenovoUserPlugin(activity);
		mPayPlugin = new LenovoPayPlugin(activity);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public ResultCallback getResultCallback() {
		return mCallback;
	}

	public IUserPlugin getUserPlugin() {
		return mUserPlugin;
	}

	public IPayPlugin getPayPlugin() {
		return mPayPlugin;
	}

	public void setActivityListener(ActivityAdapter listener) {
		mListener = listener;
	}

	// The game does its own back handling only when this is true.
	public boolean onBackPressed() {
		return mListener.onBackPressed();
	}
}
