/*
 * Shows one of two images, backgrounds or tints depending on a night-mode flag. The constructor
 * reads the day and night pairs from StyleableAttrIds.sevenAttrIds and applies the state from
 * RoadWarningState. While attached, the view subscribes to NightmodeBus and drops the subscription
 * on detach. Each pair takes effect only when both halves are set. A separate left and right pair
 * can be shown side by side in one LayerDrawable.
 */
package nl.talririx.fmcore.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import app.attrs.StyleableAttrIds;
import app.callbacks6.DispatchingConsumer;
import app.eventbus.SubscriptionGroup;
import app.location.cache.RoadWarningState;
import app.ui.touch.ViewDimTouchListener;

import nl.talririx.fmcore.models.eventbuses.NightmodeBus;

public class NightmodeImageView extends AppCompatImageView
{
    /**
     * Also serves as the unset marker for tints: a tint of 0 turns tinting off in updateNightMode.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the bus subscription made in onAttachedToWindow; unsubscribeAll on detach stops
     * updates from reaching a detached view.
     */
    public final SubscriptionGroup disposables = new SubscriptionGroup();

    public boolean touchEnabled;

    public Drawable dayDrawable = null;
    public Drawable nightDrawable = null;
    /**
     * When both bitmaps are set they replace the drawable pair, because updateNightMode applies
     * bitmaps after drawables.
     */
    public Bitmap dayBitmap = null;
    public Bitmap nightBitmap = null;
    public Drawable dayBackground = null;
    public Drawable nightBackground = null;
    public Integer dayTint = DEFAULT_VALUE;
    public Integer nightTint = DEFAULT_VALUE;

    public NightmodeImageView(Context context)
    {
        super(context);

        if (touchEnabled) this.setOnTouchListener(new ViewDimTouchListener(this));
    }

    public NightmodeImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Indices of sevenAttrIds: 0 and 4 are backgrounds, 1 and 5 images, 2 and 6 tints read as
        // integers, and 3 the touch flag. The finally block recycles the array even if a read
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrIds.sevenAttrIds, 0, 0);

        try
        {
            dayDrawable = a.getDrawable(1);
            nightDrawable = a.getDrawable(5);
            dayBackground = a.getDrawable(0);
            nightBackground = a.getDrawable(4);
            dayTint = a.getInteger(2, DEFAULT_VALUE);
            nightTint = a.getInteger(6, DEFAULT_VALUE);
            touchEnabled = a.getBoolean(3, false);
        }
        finally
        {
            a.recycle();
        }

        /* Initial value */
        updateNightMode(RoadWarningState.INSTANCE.getHmpAlerting());

        if (touchEnabled) this.setOnTouchListener(new ViewDimTouchListener(this));
    }

    public final void setDayDrawable(@DrawableRes int dayDrawable)
    {
        // Applies the state from RoadWarningState, not the last value from the bus. The new image
        // appears only if the night drawable is also set.
        this.dayDrawable = AppCompatResources.getDrawable(getContext(), dayDrawable);
        updateNightMode(RoadWarningState.INSTANCE.getHmpAlerting());
    }


    public final void setNightDrawable(@DrawableRes int nightDrawable)
    {
        this.nightDrawable = AppCompatResources.getDrawable(getContext(), nightDrawable);
        updateNightMode(RoadWarningState.INSTANCE.getHmpAlerting());
    }

    /** Art at the view's left edge, shown together with the right-edge art (the onboarding's tablet header). */
    public Drawable leftDrawable = null;
    /** Art at the view's right edge, shown together with the left-edge art. */
    public Drawable rightDrawable = null;

    public final void setLeftDrawable(Drawable drawable)
    {
        this.leftDrawable = drawable;
        showSideDrawables();
    }

    public final void setRightDrawable(Drawable drawable)
    {
        this.rightDrawable = drawable;
        showSideDrawables();
    }

    /** Shows the left and right art in one image, each at its edge; with one of them only, that one. */
    private void showSideDrawables()
    {
        // If either side is missing, no layer is built: the present side is shown alone, and with
        // neither side the image is cleared.
        if (leftDrawable == null || rightDrawable == null) {
            setImageDrawable(leftDrawable != null ? leftDrawable : rightDrawable);
            return;
        }
        // These layers and updateNightMode both call setImageDrawable, so whichever runs last
        // decides the image.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{leftDrawable, rightDrawable});
        layers.setLayerGravity(0, Gravity.START | Gravity.CENTER_VERTICAL);
        layers.setLayerGravity(1, Gravity.END | Gravity.CENTER_VERTICAL);
        setImageDrawable(layers);
    }

    public final void updateNightMode(boolean isNightMode)
    {
        // A single day image without its night partner is never shown by this method.
        if (dayDrawable != null && nightDrawable != null)
        {
            setImageDrawable(isNightMode ? nightDrawable : dayDrawable);
        }
        if (dayBitmap != null && nightBitmap != null)
        {
            setImageBitmap(isNightMode ? nightBitmap : dayBitmap);
        }
        if (dayBackground != null && nightBackground != null)
        {
            setBackgroundDrawable(isNightMode ? nightBackground : dayBackground);
        }
        // Because 0 means unset, a real tint value of 0 cannot be chosen; setColorFilter lays the
        // colour over the image.
        if (dayTint != 0 && nightTint != 0)
        {
            setColorFilter(isNightMode ? nightTint : dayTint);
        }

        invalidate();
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // isInEditMode is true in the layout editor, so the bus is not subscribed there.
        if (!isInEditMode())
        {
            // Each attach adds one subscription and each detach removes them all, so repeated
            // attaching doesn't stack them.
            disposables.addSubscription(NightmodeBus.getBusNightmodeActive().subscribe(new DispatchingConsumer(this, 5)));
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        disposables.unsubscribeAll();
    }
}
