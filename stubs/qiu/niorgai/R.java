// Stand-in for StatusBarCompat's resources (not served): its container id is the app's.
package qiu.niorgai;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int container = com.elmeren.jqz.R.id.container;

        private id() {
        }
    }
}
