package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public Integer customTextColor;

    public int defaultTextColor;

    public CustomTextView(final Context context, final AttributeSet attrs) {

        // Built on the application context, so attributes and colours resolve against the
        // application theme rather than the activity's.
        super(context.getApplicationContext(), attrs);

        // Save the default text Color before assigning a new color
        this.defaultTextColor = this.getCurrentTextColor();

        if (attrs != null) {

            final Context applicationContext = context.getApplicationContext();

            TypedArray attrStyleable = applicationContext.getTheme().obtainStyledAttributes(
                    attrs,
                    app.attrs.StyleableAttrIds.customTextView, 0,
                    0);

            try {

                // First look for a customTextColor attribute
                this.customTextColor = attrStyleable.getColor(0,
                        this.getCurrentTextColor());

            } finally {
                attrStyleable.recycle();
            }

            Integer textColor;

            // If a customTextColor is already defined
            if ((textColor = customTextColor) != null) {

                // Assign new color
                this.setTextColor(textColor);

                // Else assign the default color
            } else {

                // Assign the default Color
                this.setTextColor(defaultTextColor);
            }

            // Force redraw
            this.invalidate();
        }
    }

    /**
     * Reapplies the saved colour on every draw, overriding any colour set on the view in between.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        Integer textColor;

        // If a customTextColor exists
        if ((textColor = this.customTextColor) != null) {

            // Assign saved custom text color
            this.setTextColor(textColor);

        } else {
            // Else assign the saved default text color
            this.setTextColor(this.defaultTextColor);
        }

        super.onDraw(canvas);

    }
}
