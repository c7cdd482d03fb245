// Stand-in for the Downjoy SDK, a sign-in and payment service that is not rebuilt here. It reaches no
// server and shows no dialog: it keeps what the game hands it, and each dialog's listener, where a
// test can read them and answer as the SDK would. Nothing answers by itself, so no payment is made.
package com.downjoy;

import android.app.Activity;
import android.content.Context;

public class Downjoy {
    /** The last SDK object made. */
    public static Downjoy last;

    public final String merchantId;
    public final String appId;
    public final String serverSeqNum;
    public final String appKey;
    public boolean iconAfterLogined;
    public int initLocation;
    public LogoutListener logoutListener;
    public boolean resumed;

    public CallbackListener<LoginInfo> loginListener;
    public CallbackListener<String> exitListener;
    public CallbackListener<String> paymentListener;
    public float money;
    public String uid;
    public String productDescription;
    public String transNo;

    private Downjoy(String merchantId, String appId, String serverSeqNum, String appKey) {
        this.merchantId = merchantId;
        this.appId = appId;
        this.serverSeqNum = serverSeqNum;
        this.appKey = appKey;
    }

    public static Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum,
                                      String appKey, InitListener initListener) {
        last = new Downjoy(merchantId, appId, serverSeqNum, appKey);
        initListener.onInitComplete();
        return last;
    }

    public void showDownjoyIconAfterLogined(boolean show) {
        iconAfterLogined = show;
    }

    public void setInitLocation(int location) {
        initLocation = location;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void resume(Activity activity) {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void openLoginDialog(Context context, CallbackListener<LoginInfo> listener) {
        loginListener = listener;
    }

    public void openExitDialog(Context context, CallbackListener<String> listener) {
        exitListener = listener;
    }

    public void openPaymentDialog(Context context, float money, String uid, String productDescription,
                                  String transNo, String transParams, String playerName,
                                  CallbackListener<String> listener) {
        this.money = money;
        this.uid = uid;
        this.productDescription = productDescription;
        this.transNo = transNo;
        paymentListener = listener;
    }
}
