// Stand-in for Umeng push (not usable here): one push message (also read from its JSON by Gson).
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String text;
    public Map<String, String> extra;
}
