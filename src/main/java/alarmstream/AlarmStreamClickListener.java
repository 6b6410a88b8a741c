package alarmstream;

import android.view.View;

import nl.talririx.controllers.fragments.settings.audio.ForceStreamClickListener;

/**
 * R8-merged click listener; kind picks the body. Kind 26: the audio stream page's alarm row (its
 * layout and fragment) forces the alarm stream (ForceStreamClickListener mode 0).
 */
public final class AlarmStreamClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public AlarmStreamClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 26) {
            new ForceStreamClickListener(0, first, second, null).onClick(view);
        }
    }
}
