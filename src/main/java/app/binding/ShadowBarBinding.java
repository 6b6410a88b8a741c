/*
 * Binds a NightmodeConstraintLayout root holding a title and subtitle NightmodeTextView with a
 * ShadowBarLayout between them in the argument list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.ShadowBarLayout;

public final class ShadowBarBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final NightmodeTextView titleText;

    @NonNull
    public final ShadowBarLayout shadowBar;

    @NonNull
    public final NightmodeTextView subtitleText;

    /**
     * The barView parameter is stored as shadowBar, so callers refer to the same layout by a
     * different name than the one used in the signature.
     */
    public ShadowBarBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull NightmodeTextView titleText, @NonNull ShadowBarLayout barView, @NonNull NightmodeTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.shadowBar = barView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
