// Stand-in for the Downjoy SDK's signed-in account: the ids that the game server verifies.
package com.downjoy;

public class LoginInfo {
    private final String umid;
    private final String token;
    private final String checkTokenUrl;

    public LoginInfo(String umid, String token, String checkTokenUrl) {
        this.umid = umid;
        this.token = token;
        this.checkTokenUrl = checkTokenUrl;
    }

    public String getUmid() {
        return umid;
    }

    public String getToken() {
        return token;
    }

    public String getCheckTokenUrl() {
        return checkTokenUrl;
    }
}
