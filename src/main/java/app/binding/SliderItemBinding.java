/*
 * Holds a NightmodeRelativeLayout root, a NightmodeSliderView and a NightmodeTextView for its
 * value, each stored once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeSliderView;

public final class SliderItemBinding implements ViewBinding {
    @NonNull
    public final NightmodeRelativeLayout rootView;

    @NonNull
    public final NightmodeSliderView slider;

    @NonNull
    public final NightmodeTextView valueText;

    /**
     * The slider and text are only stored, not connected, so keeping valueText in step with the
     * slider falls to the caller.
     */
    public SliderItemBinding(@NonNull NightmodeRelativeLayout rootView,
            @NonNull NightmodeSliderView slider, @NonNull NightmodeTextView valueText) {
        this.rootView = rootView;
        this.slider = slider;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
