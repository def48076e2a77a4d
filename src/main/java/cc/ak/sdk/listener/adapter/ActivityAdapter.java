/*
 * Default back listener that AkSDK starts with; it answers true to every back press.
 */
package cc.ak.sdk.listener.adapter;

public class ActivityAdapter {
	public boolean onBackPressed() {
		return true;
	}
}
