// Stand-in for Umeng push (its served SDK needs Umeng's servers and native code): the answer to
// PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
