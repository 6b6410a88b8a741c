/*
 * Holds a RelativeLayout root with two NightmodeRelativeLayout bars, a title TextView, a subtitle
 * NightmodeTextView and a footer TextView. The constructor stores each reference and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final NightmodeRelativeLayout bottomBar;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final NightmodeTextView subtitleText;

    @NonNull
    public final NightmodeRelativeLayout topBar;

    /**
     * Parameters go root, top bar, title, subtitle, bottom bar, footer. topBar and bottomBar share
     * a type, as do titleText and footerText, so swapping either pair compiles and binds the wrong
     * view.
     */
    public RelativeTextBinding(@NonNull RelativeLayout rootView,
            @NonNull NightmodeRelativeLayout topBar, @NonNull TextView titleText,
            @NonNull NightmodeTextView subtitleText,
            @NonNull NightmodeRelativeLayout bottomBar, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomBar = bottomBar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
