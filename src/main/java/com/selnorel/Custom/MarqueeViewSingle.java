package com.selnorel.Custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that scrolls when it is too long.
 */
public class MarqueeViewSingle extends AppCompatTextView {

    public MarqueeViewSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setText1(String text) {
        setText(text);
        // A marquee only runs while its view is selected.
        setSelected(true);
    }
}
