// Stand-in for the Flutter embedding (not served): only the render mode type that FlutterBoost's
// configuration takes; nothing is rendered.
package io.flutter.embedding.android;

public class FlutterView {
    public enum RenderMode {
        surface,
        texture
    }
}
