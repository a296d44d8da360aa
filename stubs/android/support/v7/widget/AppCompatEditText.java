/*
 * Stand-in for the support library's android.support.v7.widget.AppCompatEditText, which the served
 * MaterialEditText 2.1.4 extends (it predates AndroidX). It maps the old class onto AndroidX's, as a
 * jetifier would.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
