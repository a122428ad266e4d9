/*
 * Single-method callback that receives a Rect describing the viewfinder area when it changes.
 */
package com.journeyapps.barcodescanner;

import android.graphics.Rect;

public interface ViewFinderViewChangeListener {
    void changed(Rect viewfinderRect);
}
