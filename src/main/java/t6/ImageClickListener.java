package t6;

import android.view.View;

import app.audio.AppSettingsProvider;
import jj.SignalTakeExitSettingsBinding;
import kotlin.Unit;
import nl.talririx.controllers.fragments.settings.general.warning.signaling.SignalTakeExitSettingsFragment;
import nl.talririx.fmcore.data.enums.SoundFiles;

/**
 * R8-merged click listener over two objects; kind picks the body. Kind 24 (the take-exit settings
 * page, its binding): the test-sound button plays the take-exit sound, also when sound is muted,
 * and shows the test-sound text while it plays.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ImageClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 24) {
            SignalTakeExitSettingsFragment fragment = (SignalTakeExitSettingsFragment) first;
            SignalTakeExitSettingsBinding binding = (SignalTakeExitSettingsBinding) second;
            binding.signalTakeExitTestSoundText.setVisibility(View.VISIBLE);
            AppSettingsProvider.INSTANCE.getInstance(fragment.requireContext()).speak(SoundFiles.TAKE_EXIT.getFileName(), null, () -> {
                binding.signalTakeExitTestSoundText.setVisibility(View.INVISIBLE);
                return Unit.INSTANCE;
            }, true);
        }
    }
}
