package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.RoadView;

/**
 * Binds a road information layout with a ConstraintLayout root. All six references are final and
 * assigned exactly once, here in the constructor.
 */
public final class RoadInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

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
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
