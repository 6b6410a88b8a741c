package shared.app.controllers.fragments.settings.general.autostart;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import nl.talririx.features.bledevices.views.activities.DeviceActivity;

/**
 * The FM one auto-start page's ad, shown while no device is known: opens the device screen, as the
 * Compose auto-start page's hardware banner does.
 */
public final class FMOneAdClickListener implements View.OnClickListener {
    public final Context context;

    public FMOneAdClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        context.startActivity(new Intent(context, DeviceActivity.class));
    }
}
