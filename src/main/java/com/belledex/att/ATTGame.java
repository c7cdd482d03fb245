/*
 * Runs the game's single rendering activity and connects it to crash reporting, analytics, user
 * feedback and the Downjoy account and payment SDK. onCreate stores the activity in the static
 * instance, locks landscape orientation and starts those services. It then posts the Downjoy setup
 * to the UI thread, so the SDK object stays null until that runnable has run. Static methods give
 * the game side device identifiers, login, exit and payment. Login, logout and exit results go
 * back to Lua through global functions whose names are passed to Cocos2dxLuaJavaBridge.
 */
package com.belledex.att;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.util.Util;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The top activity of game,in which there is a view only
 * used for graphics rendering.
 */
public class ATTGame extends Cocos2dxActivity {
    private static native boolean nativeIsLandScape();
    private static native boolean nativeIsDebug();

    /**
     * Set in onCreate. The static methods that reach the activity dereference it, so calling them
     * before onCreate throws NullPointerException; getBuildModel, IMlogin and ImLogOut do not use
     * it.
     */
    public static ATTGame instance;

    String buglyId = "YOUR_BUGLY_APP_ID";
    String buglyKey = "YOUR_BUGLY_APP_KEY";

    /**
     * Stays null until the runnable posted by initDownjoy runs. The lifecycle, login, logout, exit
     * and payment code each check it for null first and skip their SDK call while it is unset.
     */
    private Downjoy downjoy;

    // 应用id
    final String merchantId = "YOUR_MERCHANT_ID";
    final String appId = "YOUR_APP_ID";
    final String appKey = "YOUR_APP_KEY";

    final String serverSeqNum = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the SDKs start because UMGameAgent.init, initDownjoy and the bridge
        // methods all reach the activity through this field.
        instance = this;

        /*-----------------------------*/
        // 设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        CrashReport.initCrashReport(getApplicationContext());
        /*-----------------------------*/

        UMGameAgent.init(instance);

        /*-----------------------初始化当乐SDK-----------------------*/
        initDownjoy();
        /*-----------------------------------------------------------*/
    }

    @Override
    public void onResume() {
        super.onResume();
        UMGameAgent.onResume(instance);

        /***********当乐SDK游戏周期――每次对游戏恢复时调用************/
        if(downjoy != null) {
            // If onResume arrives before initDownjoy's runnable has run, downjoy is still null and
            // the SDK misses that resume.
            downjoy.resume(instance);
        }
        /*******************************************************/
    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(instance);

        /***********当乐SDK游戏周期，每次对游戏暂停调用************/
        if(downjoy != null) {
            // Pauses are forwarded under the same null check as resumes, so the SDK receives pause
            // and resume calls only once it exists.
            downjoy.pause();
        }
        /*********************************************/
    }

    public static String getBuildModel(){
        return Build.MODEL;
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // ATTGame should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Keeps the display on for as long as this window is showing.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return glSurfaceView;
    }

    public static String getMac() {
        WifiManager wifi = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);
        // Reads the MAC of the current Wi-Fi connection; the value is logged and then read a
        // second time for the return.
        WifiInfo info = wifi.getConnectionInfo();
        Log.d("mac 地址 ", "" + info.getMacAddress());
        return info.getMacAddress();
    }

    public static String getIMEI() {
        Log.i("IMEI","go to here test");
        final TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null result into the text "null". Because of this, the
        // hashCode calls below never run on a null reference.
        tmDevice = "" + tm.getDeviceId();
        Log.i("IMEI","tmDevice "+tmDevice);

        tmSerial = "" + tm.getSimSerialNumber();
        Log.i("IMEI","tmSerial "+tmSerial);

        androidId = "" + Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("IMEI","androidId "+androidId);

        // The three values are folded into a UUID through their string hash codes. The android ID
        // fills the high 64 bits, and the device ID hash shifted left 32 is OR'd with the SIM
        // serial hash, taken as unsigned 32 bits, for the low 64 bits. The same three inputs always
        // give the same id string.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        String deviceId = deviceUuid.toString();
        Log.i("IMEI","go to here test "+deviceId);
        return deviceId;
    }

    /*
    * 显示友盟用户反馈
    * */
    public static void ShowFeedBack(){

        // The work is posted to the UI thread, so ShowFeedBack returns before the feedback screen
        // opens.
        instance.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("1", "go to here 5-----ShowFeedBack------------------------------");
                FeedbackAgent fb= new FeedbackAgent(instance);
                fb.startFeedbackActivity();
                fb.closeAudioFeedback();
                Log.e("1", "go to here 5------------ShowFeedBack-----------------");
            }
        });
    }

    /************************当乐底层API******************************/
    /*
    * 初始化当乐SDK
    * @param merchantId	商户ID
    * @param appId	    游戏ID
    * @param appKey	    当乐提供的当前游戏的授权key
    * */
    private void initDownjoy(){
        instance.runOnUiThread(new Runnable() {
            public void run() {
                // The listener's onInitComplete is empty, so nothing waits for initialization to
                // finish. The icon, location and logout settings below are applied right after
                // getInstance returns.
                downjoy = Downjoy.getInstance(instance, merchantId, appId, serverSeqNum, appKey, new InitListener() {
                    @Override
                    public void onInitComplete() {

                    }
                });
                downjoy.showDownjoyIconAfterLogined(true);
                downjoy.setInitLocation(4);
                // mLogoutListener is a field initializer, so it is already built when onCreate
                // triggers this runnable.
                downjoy.setLogoutListener(mLogoutListener);
            }
        });
    }

    /*
    * 当乐账号登录
    * */
    public static void downjoyLogin(){
        // Called while downjoy is still null, the login request is dropped and Lua gets no
        // callback.
        if(instance.downjoy != null) {
            instance.downjoy.openLoginDialog(instance, new CallbackListener<LoginInfo>() {
                @Override
                public void callback(int statusCode, LoginInfo data) {
                    // Only status 2000 with non-null data reaches Lua. Every other status, and
                    // null data, is ignored without telling the game.
                    if (statusCode == 2000) {
                        if (data != null) {
                            // 获取LoginInfo对象，将umid、token、checkTokenUrl交给Lua端验证
                            String str = new StringBuilder()
                                    .append("umid=")
                                    .append(data.getUmid())
                                    .append("&")
                                    .append("token=")
                                    .append(data.getToken())
                                    .append("&")
                                    .append("checkTokenUrl=")
                                    .append(data.getCheckTokenUrl()).toString();
                            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("DangleLoginVerify", str);
                        }
                    }
                }
            });
        }
    }

    /*
    * 当乐账号登出监听
    * */
    private LogoutListener mLogoutListener = new LogoutListener() {

        @Override
        public void onLogoutSuccess() {
            // A successful SDK logout is passed to downjoyLogout, which tells Lua through
            // danglechangeId with an empty argument.
            downjoyLogout();
        }

        @Override
        public void onLogoutError(String error) {
            // A failed logout only shows an alert; Lua is not informed.
            Util.alert(instance, "注销失败");
        }
    };

    /*
    * 当乐账号登出
    * */
    private void downjoyLogout(){
        if(downjoy != null) {
            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("danglechangeId", "");
        }
    }

    /*
    * 弹出当乐退出框
    * */
    private boolean downjoyExit(){
        // Returns false when the SDK is not ready and true once the exit dialog has been
        // requested. dangleExitGame ignores this result.
        if(downjoy == null) {
            return false;
        }
        else {
            downjoy.openExitDialog(this, new CallbackListener<String>() {
                @Override
                public void callback(int statusCode, String data) {
                    if(2000 == statusCode) {
                        //用户选择退出可退出游戏
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("DangleHasExitGame", "");
                    }
                }
            });
            return true;
        }
    }

    /*
    * 当乐支付
    * @param productName 购买物品名称
    * @param price       购买物品金额
    * */
    private void downjoyPayment(String productName, String price, String orderid){
        if(downjoy != null) {
            // The SDK arguments are filled from the caller's values: price is sent as the
            // description, productName as the uid and orderid as the transaction number. The
            // transaction params and player name are sent empty.
            String productDescription = price;
            String uid = productName;
            String transNo = orderid;
            String transParams = "";
            String playerName = "";
            // A price that is not a number, for example "abc", throws NumberFormatException, and a
            // null price throws NullPointerException. Either way no dialog opens. A price of "6"
            // becomes 6.0f.
            float money = Float.parseFloat(price);
            downjoy.openPaymentDialog(instance, money, uid, productDescription,
                    transNo, transParams, playerName, new CallbackListener<String>() {
                        @Override
                        public void callback(int statusCode, String data) {

                            // Status 2000 shows the success alert, 2001 the failure alert and 2002
                            // the cancel alert. Any other status shows nothing and nothing reaches
                            // Lua.
                            if (statusCode == 2000) {
                                Util.alert(instance,"支付成功");
                            }else{
                                if (statusCode == 2001) {
                                    Util.alert(instance,"支付失败");
                                }else if(statusCode == 2002){
                                    Util.alert(instance,"支付取消");
                                }
                            }
                        }
                    });
        }
    }
    /*******************************************************************/

    /*********************以下代码为供cocos2dx调用******************************/
    /*
    * 退出时,弹出第三方退出框
    * */
    public static void dangleExitGame(){
        // With the SDK not yet ready, downjoyExit returns false and no exit dialog appears.
        instance.downjoyExit();
    }

    /*
    * 当乐会员充值接口
    * */
    public static void gamePay(String productName, String price, String orderid){
        Log.e("1","use gamePay method");
        // The payment dialog opens only when downjoy is set. A call made earlier just logs the
        // line above.
        instance.downjoyPayment(productName, price, orderid);
    }

    /*
    * 即时通讯：登录、登出（未使用）
    * */
    public static void IMlogin(String userAttId, String userid, String password){
    }
    public static void ImLogOut(){
    }

}
