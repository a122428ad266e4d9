/*
 * Static holder for the app-supplied IMessage and ImageEntityLoad, shared by the whole process.
 * Each getter returns null until its matching setter has run, and each setter replaces any earlier
 * value.
 */
package com.fenvinix.base;

public class InterfaceManager {
    private static IMessage message;
    private static ImageEntityLoad imageEntityLoad;

    public static IMessage get() {
        return message;
    }

    public static ImageEntityLoad getImage() {
        return imageEntityLoad;
    }

    public static void set(IMessage message) {
        InterfaceManager.message = message;
    }

    public static void setImage(ImageEntityLoad iImage) {
        InterfaceManager.imageEntityLoad = iImage;
    }
}
