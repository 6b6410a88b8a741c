/*
 * A multi-button whose background and progress colours switch between a day pair and a night pair
 * read from layout attributes. The current global night-mode flag is applied when the view is
 * built. While attached, the view subscribes to the night-mode bus and reapplies on each emission.
 * Detaching drops the subscriptions.
 */
package nl.talririx.fmcore.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import internal.app.core.nightmode.NightModeSettings;
import internal.app.core.rx.subscriptions.Disposables;

import nl.talririx.fmcore.R;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.button.RectangleMultiButton;

public class NightModeRectangleMultiButton extends RectangleMultiButton {
    public static final int DEFAULT_STYLE = 0;

    /**
     * As an ARGB colour int, -1 is 0xFFFFFFFF, opaque white, so any unset attribute falls back to
     * white.
     */
    private static final int DEFAULT_VALUE = -1;

    public final Disposables subscriptions = new Disposables();

    public int enabledBackgroundColor = DEFAULT_VALUE;
    public int nightModeEnabledBackgroundColor = DEFAULT_VALUE;

    public int buttonProgressColor = DEFAULT_VALUE;
    public int nightModeButtonProgressColor = DEFAULT_VALUE;

    public NightModeRectangleMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero default style attribute and resource mean only the layout attributes and the theme
        // supply values.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiButton, 0, 0);
        try {
            enabledBackgroundColor = attributes.getColor(R.styleable.MultiButton_enabledBackgroundColor, DEFAULT_VALUE);
            nightModeEnabledBackgroundColor = attributes.getColor(R.styleable.MultiButton_nightmodeEnabledBackgroundColor, DEFAULT_VALUE);
            buttonProgressColor = attributes.getColor(R.styleable.MultiButton_buttonProgressColor, DEFAULT_VALUE);
            nightModeButtonProgressColor = attributes.getColor(R.styleable.MultiButton_nightModeButtonProgressColor, DEFAULT_VALUE);
        } finally {
            // Recycling sits in finally so the TypedArray is released even if a getColor call
            // throws.
            attributes.recycle();
        }
        // Colours match the current mode even before the view is attached or any bus event
        // arrives.
        applyNightMode(NightModeSettings.nightModeActive);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The bus subscription is skipped in the layout editor preview.
        if (!isInEditMode()) {
            this.subscriptions.items.add(NightmodeBus.getBusNightmodeActive().a(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    // The cast assumes the bus emits Boolean values; any other type throws
                    // ClassCastException.
                    Boolean it = (Boolean) o;
                    NightModeRectangleMultiButton nightModeRectangleMultiButton = NightModeRectangleMultiButton.this;
                    nightModeRectangleMultiButton.applyNightMode(it.booleanValue());
                }
            }));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears what onAttachedToWindow added, so each reattach holds exactly one fresh
        // subscription.
        this.subscriptions.unsubscribeAll();
    }

    public final void applyNightMode(boolean isNightMode) {
        // These inherited colours take effect only after updatePaints rebuilds the paints and
        // invalidate redraws.
        backgroundColor = isNightMode ? nightModeEnabledBackgroundColor : enabledBackgroundColor;
        progressColor = isNightMode ? nightModeButtonProgressColor : buttonProgressColor;
        updatePaints();
        invalidate();
    }
}
