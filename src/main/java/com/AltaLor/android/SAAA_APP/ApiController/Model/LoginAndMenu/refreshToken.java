/*
 * Mirrors Login field for field: three token strings and two expiry strings, each with a getter
 * and a setter that pass values through unchecked.
 */
package com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu;

public class refreshToken {
    private String accessToken;
    private String accessTokenExpiredAt;
    private String legacyToken;
    /**
     * This field shares its name with the class. Inside the class, refreshToken in an expression
     * refers to the field, while in a type position it still means the class.
     */
    private String refreshToken;
    private String refreshTokenExpiredAt;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * As in Login, expiry stays a string and is never parsed here.
     */
    public String getAccessTokenExpiredAt() {
        return accessTokenExpiredAt;
    }

    public String getLegacyToken() {
        return legacyToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRefreshTokenExpiredAt() {
        return refreshTokenExpiredAt;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpiredAt(String accessTokenExpiredAt) {
        this.accessTokenExpiredAt = accessTokenExpiredAt;
    }

    public void setLegacyToken(String legacyToken) {
        this.legacyToken = legacyToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenExpiredAt(String refreshTokenExpiredAt) {
        this.refreshTokenExpiredAt = refreshTokenExpiredAt;
    }
}
