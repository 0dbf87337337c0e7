/*
 * OkHttp interceptor that rewrites every outgoing request with device, locale, version and
 * authentication headers before passing it down the chain. Values are read on each request from
 * DeviceInfo, AppPreferences and the package manager, so changes to the stored token show up on
 * the next call without rebuilding the client. A version lookup that fails only drops its header
 * and logs the exception; the request is still sent.
 */
package com.obbetra.melo.networks.providers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DeviceInfo;
import com.obbetra.melo.utils.Logger;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {

    private final DeviceInfo deviceInfo;

    public static Interceptor create(DeviceInfo deviceInfo) {
        return new HeaderInterceptor(deviceInfo);
    }

    private HeaderInterceptor(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * header() replaces any existing value of the same name, so these headers override whatever
     * the caller set.
     */
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // getDeviceToken() must return non-null because toString is called on it directly.
        // Accept-Language carries only the language code, for example "en" for an en_US locale.
        Request.Builder builder = request.newBuilder()
                .header("Device-Token", deviceInfo.getDeviceToken().toString())
                .header("Device-Type", "Android")
                .header("Accept-Language", Locale.getDefault().getLanguage())
                .method(request.method(), request.body());

        // Both values are read fresh on each request.
        String accessToken = AppPreferences.getAccessToken();
        String accessTokenType = AppPreferences.getTokenType();
        String appVersion;
        try {
            appVersion = LLabApp.getInstance().getPackageManager().getPackageInfo(
                    LLabApp.getInstance().getPackageName(), 0).versionName;
            builder.header("X-Version-Name", appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        // Example: token type "Bearer" and token "abc" produce "Authorization: Bearer abc". An
        // empty or null token sends no Authorization header.
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("Authorization", accessTokenType + " " + accessToken);
        }

        // The Fcm-Token header is sent only when a registration id has been stored.
        String registrationId = AppPreferences.getRegistrationId();
        if (!TextUtils.isEmpty(registrationId))
            builder.header("Fcm-Token", registrationId);

        try {
            PackageInfo pInfo = LLabApp.getInstance().getPackageManager().getPackageInfo(LLabApp.getInstance().getPackageName(), 0);
            String version = pInfo.versionName;
            int code = pInfo.versionCode;
            // Example: app name "AppName", version "1.4", code 14, release 11 and model "ModelX"
            // give "AppName/1.4 (build:14; Android 11; ModelX)".
            String userAgent = String.format("%s/%s (build:%s; %s %s; %s)",
                    LLabApp.getInstance().getString(R.string.app_name),
                    version,
                    code,
                    "Android",
                    Build.VERSION.RELEASE,
                    Build.MODEL);
                builder.header("User-Agent", userAgent);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }

        // The rebuilt request, not the original, goes down the chain, so later interceptors and
        // the network see the added headers.
        return chain.proceed(builder.build());
    }

}
