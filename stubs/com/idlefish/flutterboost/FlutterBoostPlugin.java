// Stand-in for FlutterBoost 1.x (not served): the "flutter_boost" channel between the native side
// and the Flutter pages. sendEvent sends MethodCall("__event__", {name, arguments}) to the Dart
// end; from the Dart end, "__event__" reaches the listeners of that name and "openPage"
// ({url, urlParams, exts}) opens a native page through the router.
package com.idlefish.flutterboost;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FlutterBoostPlugin {
    public static final String CHANNEL = "flutter_boost";

    public interface EventListener {
        void onEvent(String name, Map args);
    }

    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private MethodChannel channel;

    void attach(FlutterEngine engine) {
        channel = new MethodChannel(engine.getDartExecutor(), CHANNEL);
        channel.setMethodCallHandler(this::onMethodCall);
    }

    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map args = call.arguments instanceof Map ? (Map) call.arguments : new HashMap();
        if ("__event__".equals(call.method)) {
            String name = (String) args.get("name");
            Map arguments = args.get("arguments") instanceof Map ? (Map) args.get("arguments") : new HashMap();
            List<EventListener> named;
            synchronized (listeners) {
                named = listeners.containsKey(name) ? new ArrayList<>(listeners.get(name)) : new ArrayList<>();
            }
            for (EventListener listener : named) {
                listener.onEvent(name, arguments);
            }
            result.success(null);
        } else if ("openPage".equals(call.method)) {
            Map<String, Object> urlParams = args.get("urlParams") instanceof Map ? (Map) args.get("urlParams") : new HashMap<>();
            Map<String, Object> exts = args.get("exts") instanceof Map ? (Map) args.get("exts") : new HashMap<>();
            Context context = FlutterBoost.instance().currentContext();
            FlutterBoost.instance().platform().router.openContainer(context, (String) args.get("url"), urlParams, 0, exts);
            // Answers true at once and opens with request code 0, while the library's openPage
            // answers with the opened page's result.
            result.success(true);
        } else {
            // Every other method, such as closePage, which the library's plugin handles, gets
            // notImplemented here.
            result.notImplemented();
        }
    }

    /** Sends an event to the Flutter pages; dropped while no engine runs. */
    public void sendEvent(String name, Map args) {
        if (channel == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("name", name);
        event.put("arguments", args == null ? new HashMap<>() : args);
        channel.invokeMethod("__event__", event, null);
    }

    public void addEventListener(String name, EventListener listener) {
        synchronized (listeners) {
            List<EventListener> named = listeners.get(name);
            if (named == null) {
                named = new ArrayList<>();
                listeners.put(name, named);
            }
            named.add(listener);
        }
    }
}
