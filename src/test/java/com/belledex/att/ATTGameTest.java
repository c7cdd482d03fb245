/*
 * Robolectric tests that start ATTGame once per test and check how it drives the Downjoy SDK, the
 * Lua bridge and the feedback screen. Setup builds the activity, and the Downjoy object it made is
 * read from the static Downjoy.last. Each test then answers that object's stored listeners by
 * hand, as the SDK would. Results are read back from the "Lua" log tag, from toasts and from
 * started intents.
 */
package com.belledex.att;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.umeng.fb.ConversationActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ATTGameTest {
    private ActivityController<ATTGame> controller;
    private ATTGame game;
    /**
     * Holds every value and listener the game handed the SDK, so tests can read them and answer
     * dialogs.
     */
    private Downjoy downjoy;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so the SDK object already exists and has seen
        // resume().
        controller = Robolectric.buildActivity(ATTGame.class).setup();
        game = controller.get();
        // Downjoy.last is overwritten by each getInstance call, so it is read right after setup,
        // while it still holds this activity's instance.
        downjoy = Downjoy.last;
    }

    /**
     * Each bridge call is logged as name(value), so this list gives the Lua functions called, in
     * log order.
     */
    private static List<String> luaCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void startsTheGame() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("com.quavivex.att.downjoy", game.getPackageName());
        assertEquals("YOUR_MERCHANT_ID", downjoy.merchantId);
        assertEquals("YOUR_APP_ID", downjoy.appId);
        assertEquals("1", downjoy.serverSeqNum);
        assertEquals("YOUR_APP_KEY", downjoy.appKey);
        assertEquals(4, downjoy.initLocation);
        assertTrue(downjoy.iconAfterLogined);
        assertNotNull(downjoy.logoutListener);
    }

    @Test
    public void lifecycleReachesDownjoy() {
        // Pause then resume shows the game forwards both lifecycle steps, flipping resumed false
        // and back to true.
        controller.pause();
        assertFalse(downjoy.resumed);
        controller.resume();
        assertTrue(downjoy.resumed);
    }

    @Test
    public void deviceInfo() {
        ShadowBuild.setModel("ATT-1");
        assertEquals("ATT-1", ATTGame.getBuildModel());

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("02:11:22:33:44:55", ATTGame.getMac());
    }

    @Test
    public void getIMEIFoldsTheIdsIntoAStableUuid() {
        // With ANDROID_ID null and no telephony ids set, getIMEI still returns a fixed string and
        // does not throw.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("00000000-0033-c587-0033-c5870033c587", ATTGame.getIMEI());

        TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSimSerialNumber("8986001234567890123");
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String id = ATTGame.getIMEI();
        assertEquals("ffffffff-9eaf-9658-9ae7-f974fa935018", id);
        // A second call must give the same string, so the id is stable across calls.
        assertEquals(id, ATTGame.getIMEI());
    }

    @Test
    public void downjoyLoginHandsTheAccountToLua() {
        ATTGame.downjoyLogin();
        // Code 2000 with no account, and code 2001 with one, must both be ignored; only success
        // with data reaches Lua.
        downjoy.loginListener.callback(2000, null);
        downjoy.loginListener.callback(2001, new LoginInfo("u", "t", "url"));
        assertTrue(luaCalls().isEmpty());

        downjoy.loginListener.callback(2000, new LoginInfo("42", "tok", "https://check"));
        // The three account fields are joined as key=value pairs with & into a single Lua
        // argument.
        assertEquals(List.of("DangleLoginVerify(umid=42&token=tok&checkTokenUrl=https://check)"), luaCalls());
    }

    @Test
    public void logout() {
        downjoy.logoutListener.onLogoutSuccess();
        assertEquals(List.of("danglechangeId()"), luaCalls());
        // The error text is not shown to the player; any error gives the same fixed toast.
        downjoy.logoutListener.onLogoutError("network");
        assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dangleExitGameQuitsOnlyOn2000() {
        ATTGame.dangleExitGame();
        // Only code 2000 confirms the exit; 2001 must leave Lua untouched.
        downjoy.exitListener.callback(2001, null);
        assertTrue(luaCalls().isEmpty());
        downjoy.exitListener.callback(2000, null);
        assertEquals(List.of("DangleHasExitGame()"), luaCalls());
    }

    @Test
    public void gamePay() {
        // A price that is not a number throws before the dialog opens, so no payment listener is
        // stored.
        assertThrows(NumberFormatException.class, () -> ATTGame.gamePay("gem", "six", "order-0"));
        assertNull(downjoy.paymentListener);

        ATTGame.gamePay("gem", "6.00", "order-1");
        // The price "6.00" becomes 6.0f; "gem" goes in as uid and the price string as the product
        // description.
        assertEquals(6.0f, downjoy.money, 0f);
        assertEquals("gem", downjoy.uid);
        assertEquals("6.00", downjoy.productDescription);
        assertEquals("order-1", downjoy.transNo);

        downjoy.paymentListener.callback(2000, null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        downjoy.paymentListener.callback(2001, null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        downjoy.paymentListener.callback(2002, null);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Code 2003 has no message, so the toast count stays at the three shown above.
        downjoy.paymentListener.callback(2003, null);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void showFeedBackOpensTheFeedbackScreen() {
        // Robolectric records the started intent instead of launching it, so the next started
        // activity names the feedback screen.
        ATTGame.ShowFeedBack();
        assertEquals(ConversationActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
