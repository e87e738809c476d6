package com.yw.utils.stubs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the car unit's text toast: Robolectric's toast has no view. As on the unit,
 * makeText gives the toast a LinearLayout whose first child is the message TextView, and setText
 * changes that TextView.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(new TextView(context));
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setText(text);
        return toast;
    }

    @Implementation
    protected void setText(CharSequence text) {
        super.setText(text);
        View view = getView();
        // The message TextView is taken as the layout's first child, where Android's own Toast
        // finds it by its message id.
        if (view instanceof LinearLayout) {
            ((TextView) ((LinearLayout) view).getChildAt(0)).setText(text);
        }
    }
}
