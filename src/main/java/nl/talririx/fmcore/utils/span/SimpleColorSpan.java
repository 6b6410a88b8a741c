package nl.talririx.fmcore.utils.span;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colours the text it spans, given a colour or a colour resource.
 */
public class SimpleColorSpan extends ForegroundColorSpan {

    public SimpleColorSpan(@ColorInt int color) {
        super(color);
    }

    public SimpleColorSpan(Context context, @ColorRes int colorRes) {
        super(ContextCompat.getColor(context, colorRes));
    }
}
