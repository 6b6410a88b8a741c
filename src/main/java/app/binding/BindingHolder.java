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
import androidx.viewpager.widget.ViewPager;
import app.main.ui.FooterPanel;
import nl.talririx.R;

/**
 * The main screen's destination footer (main_destination_footer): the selected destination's
 * title and details and its favourite icon, in a panel that closes after an action.
 */
public final class BindingHolder implements ViewBinding {

    @NonNull
    public final FooterPanel rootView;

    /** The root, under the name the callers close and reset it by. */
    @NonNull
    public final FooterPanel panel;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView iconView;

    /** The favourite icon, under the name the callers click it by. */
    @NonNull
    public final View actionView;

    /** The pages of the calculated routes, one per route (ValueDispatcher kind 7 turns it to the selected one). */
    @NonNull
    public final ViewPager routePager;

    private BindingHolder(@NonNull FooterPanel rootView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull ImageView iconView, @NonNull ViewPager routePager) {
        this.rootView = rootView;
        this.panel = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.actionView = iconView;
        this.routePager = routePager;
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

    @NonNull
    public static BindingHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_destination_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindingHolder bind(@NonNull View rootView) {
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
                    ViewPager routePager = ViewBindings.findChildViewById(rootView, id);
                    if (routePager != null) {
                        return new BindingHolder((FooterPanel) rootView, titleView, subtitleView, iconView, routePager);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
