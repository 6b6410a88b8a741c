package handlers;

import android.widget.RadioGroup;

import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Check changes in the radio group of a settings row ([kind] 1): the row's click listener is told,
 * as a tap on the row would, so the screen reads the new choice.
 */
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsNormalLayout layout;
    public final int kind;

    public RadioCheckedListener(SettingsNormalLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (kind == 1) {
            layout.binding.mainLayout.performClick();
        }
    }
}
