/*
 * Builds a sign from an inflated layout with a title and a subtitle label, then shrinks it once
 * after its first layout. The compact flag comes from index 0 of
 * StyleableAttrIds.singleAttrIdsAlt. Compact signs get the small text sizes. In any non-portrait
 * orientation the sign is also resized to a small square with the same small text.
 */
package nl.talririx.fmcore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.attrs.StyleableAttrIds;
import device.OrientationKt;

import nl.talririx.R;

public class SpeedAdviceSign extends RelativeLayout
{
    public View mainView;
    public TextView titleView, subtitleView;
    public boolean compact = false;

    public SpeedAdviceSign(Context context)
    {
        super(context);
    }

    public SpeedAdviceSign(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Only index 0 is read, and the array is recycled before initViews runs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.singleAttrIdsAlt);
        compact = typedArray.getBoolean(0, false);
        typedArray.recycle();
        initViews();
    }

    public final void initViews()
    {
        // inflate with this as root attaches the layout's views to this RelativeLayout and returns
        // this view, so the lookups search the new children.
        View view = inflate(getContext(), R.layout.view_speed_advice_sign, this);
        mainView = view.findViewById(R.id.viewMain);
        titleView = view.findViewById(R.id.lblKmu);
        subtitleView = view.findViewById(R.id.lblKmuMetric);

        // Runs after a layout pass, when layout params exist. It removes itself at the end, so the
        // sizes are applied just once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (compact)
                {
                    // getDimension returns pixels already scaled for the screen, so
                    // COMPLEX_UNIT_PX keeps them from being scaled twice.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cits_speed_advice_title_text_size_small));
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cits_speed_advice_subtitle_text_size_small));
                }
                if (!OrientationKt.isPortrait(getContext()))
                {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Width and height use the same dimension, which makes the sign square. The
                    // new layout that setLayoutParams requests will not reach this listener,
                    // because the listener removes itself below.
                    params.width = (int) getResources().getDimension(R.dimen.cits_speed_advice_size_small);
                    params.height = (int) getResources().getDimension(R.dimen.cits_speed_advice_size_small);
                    setLayoutParams(params);

                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cits_speed_advice_title_text_size_small));
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cits_speed_advice_subtitle_text_size_small));
                }

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
