// Stand-in for Lenovo's game SDK (sign-in and billing): the player answers at once; pay answers
// payResult, unpaid unless a test sets it.
package com.lenovo.lsf.gamesdk;

import android.app.Activity;

import java.util.LinkedHashMap;

public class LenovoGameApi {
	public interface IAuthResult {
		void onFinished(boolean ret, String token);
	}

	public interface IPayResult {
		void onPayResult(int resultCode, String signValue, String resultInfo);
	}

	public interface IQuitCallback {
		void onFinished(String arg0);
	}

	public static class GamePayRequest extends LinkedHashMap<String, Object> {
		public void addParam(String key, Object value) {
			put(key, value);
		}
	}

	public static int payResult = 1003;

	private static String sAppId;

	public static void doInit(Activity activity, String appId) {
		sAppId = appId;
	}

	public static void doAutoLogin(Activity activity, IAuthResult result) {
		boolean ret = sAppId != null && !sAppId.isEmpty();
		result.onFinished(ret, ret ? "token-" + sAppId : null);
	}

	/**
	 * Answers payResult at once and charges nothing, where Lenovo's SDK first opens its own
	 * payment screen for the player.
	 */
	public static void doPay(Activity activity, String appKey, GamePayRequest request, IPayResult result) {
		System.out.println("LenovoGameApi.doPay " + request);
		result.onPayResult(payResult, null, null);
	}

	public static void doQuit(Activity activity, IQuitCallback callback) {
		callback.onFinished(null);
	}
}
