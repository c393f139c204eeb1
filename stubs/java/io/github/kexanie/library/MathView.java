// Stand-in for an outside library that is not served: a MathView with only the members the app
// calls. It is not a formula renderer; it is a WebView that shows the text it is given as HTML, so
// TeX markup appears as written, while HTML and inline base64 images show as usual.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {

    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown content with text. The text is HTML and is not escaped; null shows an
     * empty page.
     */
    public void setText(String text) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body>"
                + (text != null ? text : "")
                + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
