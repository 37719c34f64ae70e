// Stand-in for android-gif-drawable, whose decoder is a native library built for Android devices
// that cannot load on this JVM. Plain: an ImageView that shows a .gif android:src as a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** A src that is not a .gif file keeps the drawable ImageView made from it. */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (src == 0) {
            return;
        }
        TypedValue value = new TypedValue();
        getResources().getValue(src, value, true);
        if (value.string != null && value.string.toString().endsWith(".gif")) {
            setImageDrawable(new GifDrawable(getResources(), src));
        }
    }
}
