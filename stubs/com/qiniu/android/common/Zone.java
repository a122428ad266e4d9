// Stand-in for the Qiniu Android SDK 8.x (the served 7.x lacks the builder members called): a
// storage region, known by its upload hosts.
package com.qiniu.android.common;

public abstract class Zone {
    /** Upload hosts, first the preferred one. */
    public abstract String[] upHosts();
}
