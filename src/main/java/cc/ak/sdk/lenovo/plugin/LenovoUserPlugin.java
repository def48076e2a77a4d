/*
 * User plugin that forwards login, logout and the role calls to the shared LenovoSDK instance.
 */
package cc.ak.sdk.lenovo.plugin;

import android.app.Activity;

import cc.ak.sdk.bean.AkRoleParam;
import cc.ak.sdk.lenovo.LenovoSDK;
import cc.ak.sdk.plugin.IUserPlugin;

public class LenovoUserPlugin implements IUserPlugin {
	private Activity mActivity;

	public LenovoUserPlugin(Activity activity) {
		mActivity = activity;
		// Constructing this plugin is what starts LenovoSDK.init, so it must be created before
		// login or payment can work.
		LenovoSDK.getInstance().init();
	}

	@Override
	public void login() {
		LenovoSDK.getInstance().login();
	}

	@Override
	public void logout() {
		LenovoSDK.getInstance().logout();
	}

	@Override
	public void createRole(AkRoleParam roleParam) {
		LenovoSDK.getInstance().createRole(roleParam);
	}

	@Override
	public void enterGame(AkRoleParam roleParam) {
		LenovoSDK.getInstance().enterGame(roleParam);
	}
}
