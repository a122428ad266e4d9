// Stand-in for the Umeng push network layer (anet, inside the Umeng push SDK): the context it uses.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
