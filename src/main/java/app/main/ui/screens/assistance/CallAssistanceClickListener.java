package app.main.ui.screens.assistance;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.R;
import nl.talririx.controllers.fragments.anwb.AnwbAreYouSafeFragment;

/** The road assistance screen's call button: the dialer opens with the road assistance number. */
public final class CallAssistanceClickListener implements View.OnClickListener {
    public final AnwbAreYouSafeFragment fragment;

    public CallAssistanceClickListener(AnwbAreYouSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.getString(R.string.road_assistance_phone_number))));
    }
}
