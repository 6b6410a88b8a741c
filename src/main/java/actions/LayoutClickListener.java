package actions;

import android.view.View;

import nl.talririx.controllers.fragments.settings.general.autostart.AutoCloseClickListener;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 28: the auto-start
 * settings' auto-close switch (its layout and fragment) hands on to AutoCloseClickListener 0. The
 * other kinds its callers name belong to screens that are not built.
 */
public final class LayoutClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public LayoutClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 28) {
            new AutoCloseClickListener(0, first, second).onClick(view);
        }
    }
}
