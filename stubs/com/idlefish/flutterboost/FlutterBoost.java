// Stand-in for FlutterBoost 1.x (not served; the real one starts a native Flutter engine). Starts
// the in-process FlutterEngine stand-in when the configuration says (here: when any activity is
// created), tells the lifecycle listener, and carries the "flutter_boost" channel.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import java.lang.ref.WeakReference;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static FlutterBoost sInstance;

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class ConfigBuilder {
        public static final int IMMEDIATELY = 0;
        public static final int ANY_ACTIVITY_CREATED = 2;

        private final Application application;
        private final INativeRouter router;
        private boolean debug = false;
        private int whenEngineStart = ANY_ACTIVITY_CREATED;
        private FlutterView.RenderMode renderMode = FlutterView.RenderMode.texture;
        private BoostLifecycleListener lifecycleListener;

        public ConfigBuilder(Application application, INativeRouter router) {
            this.application = application;
            this.router = router;
        }

        public ConfigBuilder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ConfigBuilder whenEngineStart(int whenEngineStart) {
            this.whenEngineStart = whenEngineStart;
            return this;
        }

        public ConfigBuilder renderMode(FlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener lifecycleListener) {
            this.lifecycleListener = lifecycleListener;
            return this;
        }

        public Platform build() {
            // isDebug and renderMode are only carried into Platform and nothing here reads them,
            // while the library uses the render mode for its Flutter views.
            return new Platform(application, router, debug, whenEngineStart, renderMode, lifecycleListener);
        }
    }

    private Platform platform;
    private FlutterEngine engine;
    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static synchronized FlutterBoost instance() {
        if (sInstance == null) {
            sInstance = new FlutterBoost();
        }
        return sInstance;
    }

    /** Takes this configuration; a second init (a new Application) starts over with a new engine. */
    public void init(Platform platform) {
        if (engine != null && this.platform != null && this.platform.lifecycleListener != null) {
            this.platform.lifecycleListener.onEngineDestroy();
        }
        this.platform = platform;
        this.engine = null;
        platform.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
                if (FlutterBoost.this.platform == platform && platform.whenEngineStart == ConfigBuilder.ANY_ACTIVITY_CREATED) {
                    doInitialFlutter();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
        if (platform.whenEngineStart == ConfigBuilder.IMMEDIATELY) {
            doInitialFlutter();
        }
    }

    /** Starts the engine once, telling the lifecycle listener and joining the channel. */
    public void doInitialFlutter() {
        if (engine != null || platform == null) {
            return;
        }
        BoostLifecycleListener listener = platform.lifecycleListener;
        if (listener != null) listener.beforeCreateEngine();
        // Only the engine object is made here; the library's FlutterBoost also runs the Dart entry
        // point and registers the generated plugins before it calls onPluginsRegistered.
        engine = new FlutterEngine();
        plugin.attach(engine);
        if (listener != null) {
            listener.onEngineCreated();
            listener.onPluginsRegistered();
        }
    }

    /** The running engine, started now if it wasn't yet. */
    public FlutterEngine engineProvider() {
        doInitialFlutter();
        return engine;
    }

    public FlutterBoostPlugin channel() {
        return plugin;
    }

    Platform platform() {
        return platform;
    }

    Context currentContext() {
        Activity activity = currentActivity.get();
        return activity != null ? activity : platform.application;
    }
}
