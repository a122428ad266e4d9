// Stand-in for the Flutter embedding (not served): named method calls over a BinaryMessenger.
// A reply is a one-element array holding the result, or null for "not implemented".
package io.flutter.plugin.common;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        // An exception thrown by the handler reaches the sender here, whereas Flutter's
        // MethodChannel catches it and replies with an error.
        messenger.setMessageHandler(name, (message, reply) -> handler.onMethodCall((MethodCall) message, new Result() {
            @Override
            public void success(Object result) {
                if (reply != null) reply.reply(new Object[]{result});
            }

            @Override
            public void notImplemented() {
                if (reply != null) reply.reply(null);
            }
        }));
    }

    /** Calls the other end's handler of this channel; its answer goes to callback. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (reply instanceof Object[]) {
                callback.success(((Object[]) reply)[0]);
            } else {
                callback.notImplemented();
            }
        });
    }
}
