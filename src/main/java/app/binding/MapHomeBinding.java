/*
 * Gathers the views of a map screen: a MapLibre map, an HmpView, a RoadView, a title, four
 * night-mode texts, a MultiButton, a divider, a linear layout and a nested constraint layout
 * inside the root. Every view is created elsewhere and passed to the constructor, which stores it,
 * and getRoot returns the outer layout. The class adds no behaviour to the views it holds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.RoadView;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.HmpView;

import org.maplibre.android.maps.MapView;

/**
 * Use this class to access existing views directly.
 */

public final class MapHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A second ConstraintLayout separate from rootLayout; getRoot never returns this one.
     */
    @NonNull
    public final ConstraintLayout nestedLayout;

    @NonNull
    public final NightmodeTextView nightmodeTextD;

    @NonNull
    public final NightmodeTextView nightmodeTextC;

    @NonNull
    public final HmpView hmpView;

    /**
     * A MapLibre MapView has to have its lifecycle calls forwarded by its host, and holding it
     * here does not do that.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final MultiButton multiButton;

    @NonNull
    public final NightmodeTextView nightmodeTextB;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final NightmodeTextView nightmodeTextA;

    @NonNull
    public final RoadView roadView;

    @NonNull
    public final TextView titleText;

    /**
     * Takes thirteen views in an order unlike the field list: titleText comes second and
     * nightmodeTextD comes last. The four night-mode texts and the two constraint layouts share
     * types, so swapped arguments compile and only their position tells them apart.
     */
    public MapHomeBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull TextView titleText,
                          @NonNull HmpView hmpView,
                          @NonNull MapView mapView,
                          @NonNull View dividerView,
                          @NonNull NightmodeTextView nightmodeTextA,
                          @NonNull LinearLayout linearLayout,
                          @NonNull NightmodeTextView nightmodeTextB,
                          @NonNull NightmodeTextView nightmodeTextC,
                          @NonNull ConstraintLayout nestedLayout,
                          @NonNull RoadView roadView,
                          @NonNull MultiButton multiButton,
                          @NonNull NightmodeTextView nightmodeTextD) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.hmpView = hmpView;
        this.mapView = mapView;
        this.dividerView = dividerView;
        this.nightmodeTextA = nightmodeTextA;
        this.linearLayout = linearLayout;
        this.nightmodeTextB = nightmodeTextB;
        this.nightmodeTextC = nightmodeTextC;
        this.nestedLayout = nestedLayout;
        this.roadView = roadView;
        this.multiButton = multiButton;
        this.nightmodeTextD = nightmodeTextD;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
