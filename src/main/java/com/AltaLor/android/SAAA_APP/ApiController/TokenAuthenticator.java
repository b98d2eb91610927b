/*
 * When OkHttp reports a 401, exchanges the stored refresh token for new tokens and saves them to
 * LoginPreferences. It then retries the original request with the new access token. A static lock
 * makes concurrent 401s refresh one at a time. Returning null hands the failed response back to
 * the caller.
 */
package com.AltaLor.android.SAAA_APP.ApiController;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu.refreshToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    private final Context context;
    /**
     * Static, so every instance shares it. Being reentrant, it lets a thread that comes back into
     * authenticate through the refresh call lock it again.
     */
    private static final Lock locks = new ReentrantLock();

    public TokenAuthenticator(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public Request authenticate(@NonNull Route route, Response response) throws IOException {
        SharedPreferences mPref1 = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // The refresh request uses this same client, so a 401 on it is passed back to this method.
        APIService refreshTokenAPI = ApiClient.getClient(context).create(APIService.class);
        // 인증 실패(401) 시 refresh token으로 토큰 재발급
        if (response.code() == 401) {
            locks.lock();
            try {
            String OldRefreshToken = mPref1.getString("refreshToken", "");

            Map<String, Object> mapToken = new HashMap<>();
            mapToken.put("refreshToken", OldRefreshToken);
            retrofit2.Call<refreshToken> call = refreshTokenAPI.refreshToken(mapToken);
            //api 실행
            retrofit2.Response refreshTokenResponse = call.execute();
            //만약 성공적으로 재발급 완료되면 로컬의 jwt 토큰갱신, 헤더에 업데이트 후 다시 보내기.
            if (refreshTokenResponse.isSuccessful()) {
                //갱신된 토큰
                refreshToken resultToken = (refreshToken) refreshTokenResponse.body();
                String renewalAccessToken = resultToken.getAccessToken();

                SharedPreferences.Editor editor = mPref1.edit();
                editor.putString("accessToken", resultToken.getAccessToken());
                editor.putString("refreshToken", resultToken.getRefreshToken());
                editor.putString("accessTokenExpiredAt", resultToken.getAccessTokenExpiredAt());
                editor.putString("refreshTokenExpiredAt", resultToken.getRefreshTokenExpiredAt());
                editor.putString("TOKEN", resultToken.getLegacyToken());
                // commit writes synchronously, so the new tokens are stored before the retried
                // request is returned.
                editor.commit();

                // header replaces any existing Authorization value with the raw access token and
                // adds no scheme prefix.
                return response.request().newBuilder().header("Authorization", renewalAccessToken).build();
            }
            } finally {
                locks.unlock();
            }
        }
        // Reached for non-401 challenges and failed refreshes. Null makes OkHttp stop retrying and
        // return the original response.
        return null;
    }
}
