/*
 * Checks the Lenovo plugins against the local AkServer and the Lenovo stub by comparing the "code
 * data" strings that ExampleGame returns: 1 init, 3 login, 4 login failure, 7 logout, 9 paid, 11
 * pay failure. Static state such as the AkSDK singleton and LenovoGameApi.payResult outlives a
 * test, so changed values are put back.
 */
package cc.ak.sdk.lenovo;

import static cc.ak.sdk.lenovo.ExampleGame.activity;
import static cc.ak.sdk.lenovo.ExampleGame.start;
import static cc.ak.sdk.lenovo.ExampleGame.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cc.ak.sdk.AkSDKConfig;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LenovoSDKTest {
	private String init;

	@Before
	public void setUp() throws Exception {
		init = start();
	}

	@Test
	public void init() {
		assertEquals("1 {\"gameId\":\"1\",\"channelId\":\"lenovo\"}", init);
		assertEquals("10086", AkSDKConfig.getInstance().getConfig("APPID"));
	}

	@Test
	public void loginThenLogout() throws Exception {
		String login = step("login");
		assertEquals("3 {\"uid\":\"" + AkSDKConfig.sUid + "\",\"account\":\"" + AkSDKConfig.sAccount + "\"}", login);
		// Logout reports 7 with the same data that login returned.
		assertEquals("7" + login.substring(1), step("logout"));
	}

	@Test
	public void loginRefusedByLenovo() throws Exception {
		// A null app id makes the stub's auto login fail.
		LenovoGameApi.doInit(activity, null);
		assertEquals("4 {\"msg\":\"登录失败\"}", step("login"));
	}

	@Test
	public void pay() throws Exception {
		String pay = "pay:com.guorangame.ssjtyy.d60:6:x";
		assertEquals("11 {\"msg\":\"refused\"}", step(pay));
		step("login");
		assertEquals("11 {\"msg\":\"取消支付\"}", step(pay));
		try {
			LenovoGameApi.payResult = 1002;
			assertEquals("11 {\"msg\":\"支付失败\"}", step(pay));
			LenovoGameApi.payResult = 1001;
			// AK3 because the server issued an order for each of the three pays after login, even
			// those Lenovo then cancelled or failed; uid 10001 belongs to the first token.
			assertTrue(step(pay).matches("9 \\{\"uid\":\"10001\",\"account\":\"player10001\",\"cpOrderNo\":\"cp\\d+\","
					+ "\"orderNo\":\"AK3\",\"amount\":\"6\",\"extension\":\"x\"}"));
		} finally {
			LenovoGameApi.payResult = 1003;
		}
	}

	@Test
	public void backQuitsTheGame() throws Exception {
		// Turns System.exit into an exception so the test run survives, while allowing every other
		// permission.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			step("back");
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
	}
}
