/*
 * Wraps an inflated footer layout so callers reach its nine child views through typed fields
 * instead of looking each one up by id. The static inflate methods create the layout and pass its
 * root to bind, which finds every child, checks that each is present and builds the holder. A
 * missing child ends in a NullPointerException naming its resource id. The root and the icon are
 * each exposed under two field names that hold the same object, so writing through either name
 * affects one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.main.ui.FooterPanel;
import androidx.viewpager2.widget.ViewPager2;
import com.rd.PageIndicatorView;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.R;

/**
 * The main screen's destination footer (main_destination_footer): the selected destination's
 * title and details and its favourite icon, in a panel that closes after an action.
 */
public final class BindingHolder implements ViewBinding {

    /**
     * The footer panel that bind received, cast from the inflated root; the same object is also
     * exposed as panel.
     */
    @NonNull
    public final FooterPanel rootView;

    /** The root, under the name the callers close and reset it by. */
    @NonNull
    public final FooterPanel panel;

    /**
     * Title text, the first child bind looks for; if it is absent, the error names titleView
     * before any other view is checked.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Also exposed as actionView; both fields reference this one ImageView.
     */
    @NonNull
    public final ImageView iconView;

    /** The favourite icon, under the name the callers click it by. */
    @NonNull
    public final View actionView;

    /** The route overview in the footer: the route options' pager and its page dots. */
    @NonNull
    public final ViewPager2 routePager;

    /**
     * Dots that go with routePager; like it, bind requires this view.
     */
    @NonNull
    public final PageIndicatorView pageIndicator;

    /** The route options' area, shown once routes are found. */
    @NonNull
    public final View mainPlaceHolder;

    /** Starts the route shown (its countdown presses it). */
    @NonNull
    public final MultiButton btnNewRoute;

    /** The waiting state (GPS or route calculation) and its text. */
    @NonNull
    public final View loadingGroup;

    /**
     * The last id bind reports when several of the six later views are missing, since it is
     * checked last.
     */
    @NonNull
    public final TextView loadingText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BindingHolder(@NonNull FooterPanel rootView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull ImageView iconView, @NonNull ViewPager2 routePager,
            @NonNull PageIndicatorView pageIndicator, @NonNull View mainPlaceHolder,
            @NonNull MultiButton btnNewRoute, @NonNull View loadingGroup, @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.routePager = routePager;
        this.pageIndicator = pageIndicator;
        this.mainPlaceHolder = mainPlaceHolder;
        this.btnNewRoute = btnNewRoute;
        this.loadingGroup = loadingGroup;
        this.loadingText = loadingText;
        // panel and rootView refer to the same FooterPanel, as actionView and iconView do below.
        this.panel = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.actionView = iconView;
    }

    @Override
    @NonNull
    public FooterPanel getRoot() {
        return rootView;
    }

    @NonNull
    public static BindingHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
     * view itself when attachToParent is true; in that case parent must be non-null, or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static BindingHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_destination_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the first three children one at a time, then looks up the remaining six together and
     * tests them in one condition. The cast to FooterPanel throws ClassCastException if rootView
     * is another type.
     */
    @NonNull
    public static BindingHolder bind(@NonNull View rootView) {
        // id always holds the last id tried, so when one of the first three checks fails it
        // already names the missing view as control falls through to the throw.
        int id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.iconView;
                ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = R.id.routePager;
                    ViewPager2 routePager = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.pageIndicator;
                    PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.mainPlaceHolder;
                    View mainPlaceHolder = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.btnNewRoute;
                    MultiButton btnNewRoute = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.loadingGroup;
                    View loadingGroup = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.loadingText;
                    TextView loadingText = ViewBindings.findChildViewById(rootView, id);
                    // Reached only once title, subtitle and icon are found; all six later views
                    // must be non-null to build the holder.
                    if (routePager != null && pageIndicator != null && mainPlaceHolder != null && btnNewRoute != null
                            && loadingGroup != null && loadingText != null) {
                        return new BindingHolder((FooterPanel) rootView, titleView, subtitleView, iconView, routePager,
                                pageIndicator, mainPlaceHolder, btnNewRoute, loadingGroup, loadingText);
                    }
                    // Picks the first missing view in declaration order. Example: routePager
                    // found, pageIndicator and loadingText both null gives R.id.pageIndicator, not
                    // R.id.loadingText.
                    id = routePager == null ? R.id.routePager : pageIndicator == null ? R.id.pageIndicator
                            : mainPlaceHolder == null ? R.id.mainPlaceHolder : btnNewRoute == null ? R.id.btnNewRoute
                            : loadingGroup == null ? R.id.loadingGroup : R.id.loadingText;
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
