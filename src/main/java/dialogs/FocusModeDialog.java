package dialogs;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PreferenceValue;
import nl.talririx.R;
import nl.talririx.models.enums.FocusModeAutoStartOptions;
import settings.AppSettings;

/**
 * The pro onboarding's choice of when focus mode starts by itself: when driving, when the app
 * opens, when the device connects, with Android Auto. Each box stores its setting at once; focus
 * mode starts automatically while any of them is on.
 */
public final class FocusModeDialog extends AlertDialog {
    public FocusModeDialog(Context context) {
        super(context);
        setTitle(R.string.focus_mode_autostart);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (FocusModeAutoStartOptions autoStart : FocusModeAutoStartOptions.values()) {
            PreferenceValue<Boolean> option = autoStart.getPref();
            CheckBox box = new CheckBox(context);
            box.setText(autoStart.getTitleRes());
            box.setChecked(option.getBoolean(context));
            box.setOnCheckedChangeListener((view, checked) -> {
                option.putBoolean(context, checked);
                AppSettings.AUTOSTART_ENABLED.putBoolean(context, anyOn(context));
            });
            list.addView(box);
        }
        setView(list);
        setButton(BUTTON_POSITIVE, context.getString(R.string.close), (dialog, which) -> dialog.dismiss());
    }

    private boolean anyOn(Context context) {
        for (FocusModeAutoStartOptions option : FocusModeAutoStartOptions.values()) {
            if (option.getPref().getBoolean(context)) {
                return true;
            }
        }
        return false;
    }
}
