// Stand-in for an outside library that is not served: a small PhotoView under the package name the
// app uses, with only the constructors the app calls (the gallery dialog inflates it from XML).
// The zooming is done by the served com.github.chrisbanes.photoview:library:1.2.4, whose
// uk.co.senab.photoview.PhotoView this class extends.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
