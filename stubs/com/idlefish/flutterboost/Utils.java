// Stand-in for FlutterBoost 1.x (not served): URL helper.
package com.idlefish.flutterboost;

import java.util.Map;

public class Utils {
    private Utils() {
    }

    /** url with the params appended as a query: "a" and {x=1, y=2} give "a?x=1&y=2". */
    public static String assembleUrl(String url, Map<String, Object> urlParams) {
        if (urlParams == null || urlParams.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            builder.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        return builder.toString();
    }
}
