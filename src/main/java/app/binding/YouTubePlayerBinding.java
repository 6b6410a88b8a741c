/*
 * Holds a constraint layout root, a night-mode rounded view and a YouTubePlayerView from the
 * android-youtube-player library. The constructor stores them, and getRoot returns the root
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import nl.talririx.views.nightmode.NightmodeRoundedView;

public final class YouTubePlayerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The player view from the android-youtube-player library; this binding only holds the
     * reference and does not set up playback.
     */
    @NonNull
    public final YouTubePlayerView youTubePlayerView;

    @NonNull
    public final NightmodeRoundedView roundedView;

    /**
     * The rounded view comes before the player in the parameter list, although the fields are
     * declared the other way round.
     */
    public YouTubePlayerBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull NightmodeRoundedView roundedView,
                                @NonNull YouTubePlayerView youTubePlayerView) {
        this.rootLayout = rootLayout;
        this.roundedView = roundedView;
        this.youTubePlayerView = youTubePlayerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
