package imageclick;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import databinding.SettingsMapviewBinding;
import nl.talririx.features.bledevices.views.activities.DeviceActivity;
import nl.talririx.controllers.fragments.settings.audio.ProfileClickListener;
import nl.talririx.controllers.fragments.settings.general.ToggleClickListener;

/**
 * R8-merged click listener; kind picks the body. Kind 20: the Bluetooth profile page's A2DP row (its
 * fragment) selects A2DP (ProfileClickListener profile 1). Kind 21: the map-view settings'
 * north-always-up row (its context and binding) hands on to ToggleClickListener 0 with the page the
 * binding's view belongs to. Kind 22: the FM-device auto-start page's FM two banner (its context and
 * page) opens the device screen, as the Compose auto-start page's hardware banner does.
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
        if (kind == 20) {
            new ProfileClickListener(1, first).onClick(view);
        } else if (kind == 21) {
            View root = ((SettingsMapviewBinding) second).getRoot();
            new ToggleClickListener(0, FragmentManager.findFragment(root), root).onClick(view);
        } else if (kind == 22) {
            Context context = (Context) first;
            context.startActivity(new Intent(context, DeviceActivity.class));
        }
    }
}
