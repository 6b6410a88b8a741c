package navigation;

import android.view.View;

import databinding.SettingsMapviewBinding;
import nl.talririx.controllers.fragments.settings.general.ToggleClickListener;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 7: the map-view
 * settings' automatic-zoom row (its context, binding and fragment) hands on to ToggleClickListener
 * 1. The other kinds its callers name belong to screens that are not built.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public NavigationClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 7) {
            new ToggleClickListener(1, third, ((SettingsMapviewBinding) second).getRoot()).onClick(view);
        }
    }
}
