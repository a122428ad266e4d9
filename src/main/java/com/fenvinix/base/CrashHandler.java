/*
 * Installs a process-wide crash hook. init keeps the application and the uncaught-exception
 * handler that was the default before, then puts this singleton in its place. On a crash,
 * uncaughtException passes the throwable to that earlier handler and afterwards calls
 * BaseApplication.destroyActivity.
 */
package com.fenvinix.base;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler INSTANCE = new CrashHandler();
    public static final String TAG = "CrashHandler";
    private BaseApplication mApplication;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(BaseApplication baseApplication) {
        this.mApplication = baseApplication;
        // Read before replacing it, so the stored handler is the one that was active before this
        // object.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {//该方法为系统回调
        // Without init, or when no default handler existed before init, a crash is neither
        // forwarded nor followed by destroyActivity.
        if (mDefaultHandler != null) {
            //让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, throwable);
            BaseApplication.destroyActivity();
        }
    }
}
