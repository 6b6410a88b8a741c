/*
 * Keeps a search field's views: leading and trailing icons, two inner night-mode containers and a
 * night-mode edit text, all under a night-mode constraint layout root. The caller passes all six
 * views in; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.ImageViewWithHoverModeAlpha;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class SearchFieldBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    /**
     * Both icons use ImageViewWithHoverModeAlpha; their order in the constructor decides which is
     * leading and which is trailing.
     */
    @NonNull
    public final ImageViewWithHoverModeAlpha leadingIcon;

    /**
     * Two separate inner containers; neither is the root that getRoot returns.
     */
    @NonNull
    public final NightmodeConstraintLayout inputContainer;

    @NonNull
    public final NightmodeConstraintLayout clearContainer;

    @NonNull
    public final ImageViewWithHoverModeAlpha trailingIcon;

    /**
     * The editable text lives in this night-mode EditText, not in either container.
     */
    @NonNull
    public final NightmodeEditText searchInput;

    public SearchFieldBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull ImageViewWithHoverModeAlpha leadingIcon,
            @NonNull NightmodeConstraintLayout inputContainer,
            @NonNull NightmodeConstraintLayout clearContainer,
            @NonNull ImageViewWithHoverModeAlpha trailingIcon,
            @NonNull NightmodeEditText searchInput) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.inputContainer = inputContainer;
        this.clearContainer = clearContainer;
        this.trailingIcon = trailingIcon;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
