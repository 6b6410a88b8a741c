/*
 * Binds the HUD road panel: a road-name text, road icon, speed label, RoadView and distance text
 * under a constraint layout root. bind finds each child by id and builds the binding, or throws
 * naming the first one missing. The root is also exposed as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.talririx.R;

import nl.talririx.fmcore.views.RoadView;

public final class RoadInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * An AppCompatTextView; bind looks it up with that type.
     */
    @NonNull
    public final AppCompatTextView roadNameText;

    @NonNull
    public final ImageView roadIcon;

    @NonNull
    public final TextView speedLabel;

    @NonNull
    public final RoadView roadView;

    @NonNull
    public final TextView distanceText;

    /** The name the HUD's road panel branch reads the root by. */
    @NonNull
    public final ConstraintLayout rootLayout;

    public RoadInfoBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView roadNameText, @NonNull ImageView roadIcon,
            @NonNull TextView speedLabel, @NonNull RoadView roadView,
            @NonNull TextView distanceText) {
        this.rootView = rootView;
        this.roadNameText = roadNameText;
        this.roadIcon = roadIcon;
        this.speedLabel = speedLabel;
        this.roadView = roadView;
        this.distanceText = distanceText;
        // Same object as rootView.
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the hud_road_info layout (the HUD's road and direction panel). */
    @NonNull
    public static RoadInfoBinding2 bind(@NonNull View rootView) {
        // Holds the id last tried, which names the missing view once a break leaves the block.
        int id;
        // Any null lookup breaks out of the block and skips the return.
        missingId: {
            // Lookups run in a fixed order: road name, icon, speed label, road view, then
            // distance. The first missing one wins; if roadIcon and roadView are both absent, the
            // error names roadIcon.
            id = R.id.roadNameText;
            AppCompatTextView roadNameText = ViewBindings.findChildViewById(rootView, id);
            if (roadNameText == null) {
                break missingId;
            }
            id = R.id.roadIcon;
            ImageView roadIcon = ViewBindings.findChildViewById(rootView, id);
            if (roadIcon == null) {
                break missingId;
            }
            id = R.id.speedLabel;
            TextView speedLabel = ViewBindings.findChildViewById(rootView, id);
            if (speedLabel == null) {
                break missingId;
            }
            id = R.id.roadView;
            RoadView roadView = ViewBindings.findChildViewById(rootView, id);
            if (roadView == null) {
                break missingId;
            }
            id = R.id.distanceText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout, or it fails with
            // ClassCastException.
            return new RoadInfoBinding2((ConstraintLayout) rootView, roadNameText, roadIcon,
                    speedLabel, roadView, distanceText);
        }
        // Turns the failing int id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
