/*
 * Bridges the host SDK's user and payment calls to the Lenovo game API through one shared
 * instance. init stores the host activity and installs a back-press handler that runs the quit
 * flow. It also fetches the app id and key from the server, and only after that fetch succeeds are
 * they cached and the Lenovo API initialized. login stores the uid and account returned by the
 * server. pay sends that uid to the server to get an order id before opening Lenovo's payment
 * screen.
 */
package cc.ak.sdk.lenovo;

import android.app.Activity;
import android.text.TextUtils;

import cc.ak.sdk.AkSDK;
import cc.ak.sdk.AkSDKConfig;
import cc.ak.sdk.bean.AkPayParam;
import cc.ak.sdk.bean.AkRoleParam;
import cc.ak.sdk.listener.adapter.ActivityAdapter;
import cc.ak.sdk.util.HttpUtil;
import cc.ak.sdk.util.StringUtil;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class LenovoSDK {
	/**
	 * Created lazily on the first getInstance call. Both plugins reach this same object, so the
	 * login state set here is what pay later reads.
	 */
	private static LenovoSDK instance = null;

	/**
	 * Static and filled only by initChannelSDK, so they stay null until the config request started
	 * in init has succeeded; lenovoPay sends both to the Lenovo API.
	 */
	private static String APPID;
	private static String APPKEY;
	private Activity mActivity;
	/**
	 * Set by the login success callback and null before then; logout and the server pay request
	 * use whatever value is held.
	 */
	private String mUid;
	private String mAccount;

	private LenovoSDK() {
	}

	public static LenovoSDK getInstance() {
		if (instance == null)
			instance = new LenovoSDK();
		return instance;
	}

	public void init() {
		// init must run before the other methods, because login, pay and the quit dialog all pass
		// mActivity.
		mActivity = AkSDK.getInstance().getActivity();
		AkSDK.getInstance().setActivityListener(new ActivityAdapter() {
			@Override
			public boolean onBackPressed() {
				// Shows the Lenovo quit flow; when it reports finished, the activity is closed and
				// the process is ended with System.exit.
				LenovoGameApi.doQuit(mActivity, new LenovoGameApi.IQuitCallback() {
					public void onFinished(String arg0) {
						mActivity.finish();
						System.exit(0);
					}
				});
				return false;
			}
		});

		// The server answer supplies appid and appkey. They are written into the shared config
		// first because initChannelSDK reads them back from there.
		HttpUtil.init(mActivity, new HttpUtil.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) throws Exception {
				AkSDKConfig.getInstance().setConfig("APPID", data.getString("appid"));
				AkSDKConfig.getInstance().setConfig("APPKEY", data.getString("appkey"));

				initChannelSDK();
			}
		});
	}

	private void initChannelSDK() {
		APPID = AkSDKConfig.getInstance().getConfig("APPID");
		System.out.println("appId = " + APPID);
		APPKEY = AkSDKConfig.getInstance().getConfig("APPKEY");

		LenovoGameApi.doInit(mActivity, APPID);

		// Code 1 with the game and channel ids is reported to the host only after the Lenovo API
		// has been initialized.
		AkSDK.getInstance().getResultCallback()
				.onResult(1, StringUtil
						.toJSON(String.format("{gameId:'%s', channelId:'%s'}", AkSDKConfig.AK_GID, AkSDKConfig.AK_CID)));
	}

	public void login() {
		// If ret is false, code 4 is reported. If ret is true, the token is exchanged at the
		// server for uid and account, which are also copied into the global AkSDKConfig fields.
		LenovoGameApi.doAutoLogin(mActivity, new LenovoGameApi.IAuthResult() {
			@Override
			public void onFinished(boolean ret, String token) {
				System.out.println("token = " + token);
				if (ret) {
					HttpUtil.login(mActivity, token, new HttpUtil.SuccessCallback() {
						@Override
						public void onSuccess(JSONObject data) throws Exception {
							mUid = data.getString("uid");
							mAccount = data.getString("account");
							AkSDKConfig.sUid = mUid;
							AkSDKConfig.sAccount = mAccount;
						}
					});
				} else {
					AkSDK.getInstance().getResultCallback()
							.onResult(4, StringUtil.toJSON("{msg:'登录失败'}"));
				}
			}
		});
	}

	public void logout() {
		// Only reports code 7 with the stored uid and account; the held values are not cleared.
		AkSDK.getInstance().getResultCallback()
				.onResult(7,
						StringUtil.toJSON(String.format("{uid:'%s', account:'%s'}", mUid, mAccount)));
	}

	public void pay(final AkPayParam param) {
		// Runs in two steps: the server creates an order for the current uid, and its orderid is
		// written into param before the Lenovo payment starts.
		HttpUtil.pay(mActivity, mUid, param, new HttpUtil.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) throws Exception {
				param.setOrderID(data.getString("orderid"));

				lenovoPay(param);
			}
		});
	}

	private void lenovoPay(final AkPayParam param) {

		LenovoGameApi.GamePayRequest payRequest = new LenovoGameApi.GamePayRequest();
		// The configured base URL is joined directly to the script path, so AK_URL is expected to
		// end with a slash.
		String notifyUrl = String.format("%ssdkframe.php?act=pnotify&type=%s&gid=%s&cid=%s", AkSDKConfig.AK_URL,
				AkSDKConfig.AK_CTYPE, AkSDKConfig.AK_GID, AkSDKConfig.AK_CID);
		payRequest.addParam("notifyurl", notifyUrl);
		payRequest.addParam("appid", APPID);
		payRequest.addParam("waresid", productIdToWaresid(param.getProductId()));
		payRequest.addParam("exorderno", param.getOrderID());
		// The price is multiplied by 100 before sending, so a price of 6 goes out as 600.
		payRequest.addParam("price", param.getPrice() * 100);
		// A null or empty extension is replaced by an empty string, so the cpprivateinfo parameter
		// is always sent.
		String cpprivateinfo = "";
		if (!StringUtil.isEmpty(param.getExtension())) {
			cpprivateinfo = param.getExtension();
		}
		payRequest.addParam("cpprivateinfo", cpprivateinfo);
		LenovoGameApi.doPay(mActivity, APPKEY, payRequest, new LenovoGameApi.IPayResult() {
			public void onPayResult(int resultCode, String signValue, String resultInfo) {
				// Result 1001 reports code 9 with the order details. Cancel (1003) and every other
				// result both report code 11 and differ only in the msg text.
				if (1001 == resultCode) {
					// 支付成功
					AkSDK.getInstance().getResultCallback()
							.onResult(9,
									StringUtil.toJSON(String.format(
											"{uid:'%s',account:'%s', cpOrderNo:'%s', orderNo:'%s', amount:'%s', extension:'%s'}",
											mUid, mAccount, param.getCpBill(), param.getOrderID(),
											String.valueOf(param.getPrice()), param.getExtension())));
				} else if (1003 == resultCode) {
					// 支付取消
					AkSDK.getInstance().getResultCallback()
							.onResult(11, StringUtil.toJSON("{msg:'取消支付'}"));
				} else {
					// 支付失败
					AkSDK.getInstance().getResultCallback()
							.onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
				}
			}
		});
	}

	/**
	 * Removes every non-digit and parses what remains, so "ab12c3" gives 123. Null, empty,
	 * digit-free or out-of-int-range input leaves -1 because the parse exception is swallowed.
	 */
	private int parseProductId(String productId) {
		int waresid = -1;

		try {
			if (!TextUtils.isEmpty(productId)) {
				Pattern pattern = Pattern.compile("[^0-9]");
				waresid = Integer.parseInt(pattern.matcher(productId).replaceAll(""));
			}
		} catch (Exception e) {
		}

		return waresid;
	}

	/**
	 * Neither role creation nor game entry makes a Lenovo call; both methods return without doing
	 * anything.
	 */
	public void createRole(AkRoleParam param) {

	}

	public void enterGame(AkRoleParam param) {

	}

	/**
	 * Maps a known product id to its fixed waresid by case-insensitive exact match, and any other
	 * id yields 0. productId must not be null, since equalsIgnoreCase is called on it.
	 */
	private int productIdToWaresid(String productId) {
		int waresid = 0;
		if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.d60")) {
			waresid = 40921;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.d300")) {
			waresid = 39102;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.d980")) {
			waresid = 39103;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.d1980")) {
			waresid = 39104;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.d3280")) {
			waresid = 39105;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.d6480")) {
			waresid = 39106;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.tm250")) {
			waresid = 39107;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.m250")) {
			waresid = 39108;
		} else if (productId.equalsIgnoreCase("com.guorangame.ssjtyy.once.m2000")) {
			waresid = 39109;
		}
		return waresid;
	}
}
