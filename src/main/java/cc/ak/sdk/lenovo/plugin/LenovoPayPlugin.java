/*
 * Payment plugin that forwards each pay request to the shared LenovoSDK instance.
 */
package cc.ak.sdk.lenovo.plugin;

import android.app.Activity;

import cc.ak.sdk.bean.AkPayParam;
import cc.ak.sdk.lenovo.LenovoSDK;
import cc.ak.sdk.plugin.IPayPlugin;

public class LenovoPayPlugin implements IPayPlugin {
  private Activity mActivity;

  /**
   * The activity is only stored; pay never uses it.
   */
  public LenovoPayPlugin(Activity activity) {
    mActivity = activity;
  }

  @Override
  public void pay(AkPayParam payParam) {
    LenovoSDK.getInstance().pay(payParam);
  }
}
