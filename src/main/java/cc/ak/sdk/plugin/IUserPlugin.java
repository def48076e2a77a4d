/*
 * Account backend contract; ExampleGame awaits login and logout outcomes on AkSDK's result
 * callback, but not the two role calls.
 */
package cc.ak.sdk.plugin;

import cc.ak.sdk.bean.AkRoleParam;

public interface IUserPlugin {
	void login();

	void logout();

	void createRole(AkRoleParam roleParam);

	void enterGame(AkRoleParam roleParam);
}
