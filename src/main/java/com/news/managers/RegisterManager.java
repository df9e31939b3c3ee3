/*
 * Makes sure the device has an API token before the app goes on: the constructor either registers
 * with the server or calls onRegister straight away. On success it saves the token and the current
 * app version, fires the callback, and then sends the FCM push token to the server.
 */
package com.news.managers;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.news.data.RegisterData;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;

public class RegisterManager {
    public RegisterManager(RegisterCallback callback) {
        // The callback may fire synchronously inside the constructor, before the caller holds the
        // RegisterManager reference.
        if (shouldRegisterDevice()) {
            doRegisterDevice(callback);
        } else {
            callback.onRegister();
        }
    }

    public void doRegisterDevice(RegisterCallback callback) {
        RequestManager.getInstance().doRegisterDevice(new APIRequestCallback() {
            @Override
            public void onResponse(Object response) {
                RegisterData registerData = (RegisterData) response;
                // Saved before sendFCMRegistrationToServer runs, because that method skips sending
                // when no token is saved.
                PreferencesUtils.saveToken(registerData.api_key);
                PreferencesUtils.saveAppVersion(AppUtils.getVersionCode());
                callback.onRegister();
                sendFCMRegistrationToServer();
            }

            @Override
            public void onErrorResponse(APIError error) {
                // Nothing is saved on failure, so shouldRegisterDevice stays true and the next run
                // tries again.
                callback.onError();
            }
        });
    }

    public static boolean shouldRegisterDevice() {
        // Registers again when the saved token is empty or the saved version differs from the
        // current version code, for example after an app update.
        return (PreferencesUtils.getToken().equals("") || (!PreferencesUtils.getAppVersion().equals(AppUtils.getVersionCode())));
    }

    public static void sendFCMRegistrationToServer() {
        // Only the success result is handled; if the instance id lookup fails, no token is sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            String newToken = instanceIdResult.getToken();
            if (!PreferencesUtils.getToken().equals("")) {
                RequestManager.getInstance().doRegisterFCMToken(newToken, new APIRequestCallback() {
                    @Override
                    public void onResponse(Object response) {
                        Log.e("FCM token", "updated");
                    }

                    @Override
                    public void onErrorResponse(APIError reason) {
                    }
                });
            }
        });
    }

    public interface RegisterCallback {
        void onRegister();

        void onError();
    }
}
