// Stand-in for BiometricPrompt (com.hailong, not served): asks for a fingerprint with the served
// androidx.biometric prompt and reports to the FingerprintCallback. The prompt's negative button
// is "use password".
package com.hailong.biometricprompt.fingerprint;

import android.app.Activity;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class FingerprintVerifyManager {
    private FingerprintVerifyManager(Activity activity, FingerprintCallback callback) {
        int status = BiometricManager.from(activity).canAuthenticate();
        if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            callback.onNoneEnrolled();
            return;
        }
        if (status != BiometricManager.BIOMETRIC_SUCCESS || !(activity instanceof FragmentActivity)) {
            callback.onHwUnavailable();
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt((FragmentActivity) activity,
                ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    callback.onUsepwd();
                } else if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_CANCELED) {
                    callback.onCancel();
                } else if (errorCode == BiometricPrompt.ERROR_HW_UNAVAILABLE || errorCode == BiometricPrompt.ERROR_HW_NOT_PRESENT) {
                    callback.onHwUnavailable();
                } else if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    callback.onNoneEnrolled();
                } else {
                    callback.onFailed();
                }
            }
        });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹验证")
                .setNegativeButtonText("使用密码")
                .build());
    }

    public static class Builder {
        private final Activity activity;
        private FingerprintCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Checks the hardware and, when a fingerprint can be read, shows the prompt. */
        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(activity, callback);
        }
    }
}
