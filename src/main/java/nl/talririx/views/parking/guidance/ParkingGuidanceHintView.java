/*
 * Builds a parking guidance hint by inflating its layout and resolving the arrow, subtitle, title
 * and icon children in a fixed order into a binding. After construction it schedules hide, which
 * moves the hint up by its own measured height and makes it GONE. If a required child is missing,
 * construction stops with a NullPointerException that names the first missing child's resource.
 */
package nl.talririx.views.parking.guidance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ParkingGuidanceHintBinding;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import viewutils.ConfettiKt;

import a1.ViewFinder;

public final class ParkingGuidanceHintView extends ConstraintLayout {
    public final ParkingGuidanceHintBinding binding;

    public ParkingGuidanceHintView(Context context, AttributeSet attributeSet) {
        // Delegates with a default style value of 0.
        this(context, attributeSet, 0);
    }

    public ParkingGuidanceHintView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        View inflatedView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_parking_guidance_hint, this, /*attachToRoot*/false);
        this.addView(inflatedView);
        // Id of the child that is looked up next, reported when it is missing
        int missingId = R.id.arrowRight;
        NightmodeImageView arrowRight = (NightmodeImageView) ViewFinder.findChildViewById(inflatedView, R.id.arrowRight);
        if (arrowRight != null) {
            missingId = R.id.parkingGuidanceSubtitle;
            NightmodeTextView subtitle = (NightmodeTextView) ViewFinder.findChildViewById(inflatedView, R.id.parkingGuidanceSubtitle);
            if (subtitle != null) {
                missingId = R.id.parkingGuidanceTitle;
                NightmodeTextView title = (NightmodeTextView) ViewFinder.findChildViewById(inflatedView, R.id.parkingGuidanceTitle);
                if (title != null) {
                    missingId = R.id.parkingIcon;
                    TextView parkingIcon = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.parkingIcon);
                    if (parkingIcon != null) {
                        // The binding takes the icon first and the root second, which differs from
                        // the lookup order; the root is cast to NightmodeConstraintLayout, so the
                        // layout's root must be of that type.
                        this.binding = new ParkingGuidanceHintBinding(parkingIcon, (NightmodeConstraintLayout) inflatedView, arrowRight, subtitle, title);
                        // hide is passed as a callback rather than called here because it reads
                        // getMeasuredHeight, which stays 0 until the view has been measured; at 0
                        // the offset would be 0.
                        ConfettiKt.runAfterLayout(this, ParkingGuidanceHintView.this::hide);
                        return;
                    }
                }
            }
        }
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Shifts the view up by its full measured height; for example, a measured height of 120px
     * gives a translationY of -120. It returns Unit.INSTANCE so it fits the Kotlin function type
     * that runAfterLayout accepts.
     */
    private final Unit hide() {
        this.setTranslationY(-(float) this.getMeasuredHeight());
        this.setVisibility(GONE);
        return Unit.INSTANCE;
    }
}
