/*
 * Inflates the custom toolbar layout into this RelativeLayout on construction, so that layout's
 * views become its children.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import nl.talririx.R;

public class CustomToolbar extends RelativeLayout {
    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.view_custom_toolbar, this);
    }
}
