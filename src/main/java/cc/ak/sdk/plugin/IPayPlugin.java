/*
 * Payment backend contract; pay returns nothing, and ExampleGame waits for its outcome on AkSDK's
 * result callback.
 */
package cc.ak.sdk.plugin;

import cc.ak.sdk.bean.AkPayParam;

public interface IPayPlugin {
	void pay(AkPayParam payParam);
}
