// Stand-in for the Qiniu Android SDK 8.x (see Zone): a region with fixed upload hosts.
package com.qiniu.android.common;

public class FixedZone extends Zone {
    /** South China. */
    public static final FixedZone zone2 = new FixedZone(new String[]{"upload-z2.qiniup.com", "up-z2.qiniup.com"});

    private final String[] upHosts;

    public FixedZone(String[] upHosts) {
        this.upHosts = upHosts;
    }

    @Override
    public String[] upHosts() {
        return upHosts.clone();
    }
}
