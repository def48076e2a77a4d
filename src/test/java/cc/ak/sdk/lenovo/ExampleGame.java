/*
 * Drives the SDK as a game would under Robolectric. start points AkSDKConfig at a new local
 * AkServer, inits AkSDK with a callback that prints and stores each result, and returns the init
 * result. step makes one SDK call from a colon-separated command, and await then pumps the main
 * looper until a result arrives.
 */
package cc.ak.sdk.lenovo;

import akserver.AkServer;

import android.app.Activity;

import cc.ak.sdk.AkSDK;
import cc.ak.sdk.AkSDKConfig;
import cc.ak.sdk.bean.AkPayParam;
import cc.ak.sdk.bean.AkRoleParam;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The game's part: runs the steps in -Dsteps and prints each result as "code data".
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	static Activity activity;
	/**
	 * Holds only the latest result; a second one arriving before await reads it overwrites the
	 * first.
	 */
	static String result;

	static String start() throws Exception {
		AkSDKConfig.AK_URL = AkServer.start("10086");
		AkSDKConfig.AK_GID = "1";
		AkSDKConfig.AK_CID = "lenovo";
		AkSDKConfig.AK_CTYPE = "android";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().init(activity, new AkSDK.ResultCallback() {
			public void onResult(int code, JSONObject data) {
				System.out.println(result = code + " " + data);
			}
		});
		return await();
	}

	// Idles the main looper until the next result, ten seconds at most.
	static String await() throws InterruptedException {
		for (int i = 0; result == null && i < 1000; i++) {
			Thread.sleep(10);
			// HttpUtil delivers results with runOnUiThread, so they run only when the main looper
			// is idled here; on timeout await returns null.
			ShadowLooper.idleMainLooper();
		}
		String r = result;
		result = null;
		return r;
	}

	static String step(String step) throws Exception {
		String[] s = step.split(":");
		AkSDK sdk = AkSDK.getInstance();
		if (s[0].equals("login")) {
			sdk.getUserPlugin().login();
		} else if (s[0].equals("logout")) {
			sdk.getUserPlugin().logout();
		} else if (s[0].equals("pay")) {
			sdk.getPayPlugin().pay(new AkPayParam(s[1], Integer.parseInt(s[2]), "cp" + System.currentTimeMillis(),
					s.length > 3 ? s[3] : null));
		} else if (s[0].equals("back") && sdk.onBackPressed()) {
			activity.onBackPressed();
		} else if (s[0].equals("role")) {
			sdk.getUserPlugin().createRole(new AkRoleParam());
			sdk.getUserPlugin().enterGame(new AkRoleParam());
			return null;
		}
		return await();
	}

	@Test
	public void play() throws Exception {
		start();
		// An empty property still yields one empty step, which only waits up to ten seconds.
		for (String s : System.getProperty("steps", "").trim().split(" +"))
			step(s);
	}
}
