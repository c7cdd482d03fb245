// Stand-in for the Downjoy SDK's listener that is told how a logout went.
package com.downjoy;

public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutError(String error);
}
