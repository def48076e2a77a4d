/*
 * Global settings: static fields hold what HttpUtil puts in every request plus the signed-in uid
 * and account, and a singleton map keeps other values by key, giving null for a key never set.
 */
package cc.ak.sdk;

import java.util.HashMap;
import java.util.Map;

public class AkSDKConfig {
	// Set by the game before init; AK_URL is the server's base URL, ending in "/".
	public static String AK_URL, AK_GID, AK_CID, AK_CTYPE;
	public static String sUid, sAccount;

	private static AkSDKConfig instance = null;

	private Map<String, String> mConfig = new HashMap<String, String>();

	private AkSDKConfig() {
	}

	public static AkSDKConfig getInstance() {
		if (instance == null)
			instance = new AkSDKConfig();
		return instance;
	}

	public void setConfig(String key, String value) {
		mConfig.put(key, value);
	}

	public String getConfig(String key) {
		return mConfig.get(key);
	}
}
