// Stand-in for the Flutter embedding (not served; the real one is the native Flutter host): one
// end of the in-process message pipe. Messages are objects (MethodCall, maps, values), not encoded
// bytes; send delivers to the handler the other end set for that channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }

    /** To the other end's handler for this channel; dropped when there is none. */
    void send(String channel, Object message, BinaryReply callback);

    /** Takes the messages the other end sends on this channel (null removes the handler). */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
