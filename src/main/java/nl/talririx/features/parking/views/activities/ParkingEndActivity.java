/*
 * Shows a session-ended screen whose icon, title, description and start-button texts come from one
 * of two string sets, picked by the "isParking" intent extra. createBinding inflates the layout
 * and checks each of its six required children, throwing with the missing view's resource name;
 * onCreate reads them back through getBinding to attach click handlers and set the texts.
 */
package nl.talririx.features.parking.views.activities;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import databinding.ActivityParkingEndBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import settings.SettingsClickListener2;

import navigation.ActivityNavigator;

import listeners.ViewClickListener;

public final class ParkingEndActivity extends BaseViewBindingActivity {
    public static final int NO_RESULT = 0;
    /**
     * Starts as true and is overwritten in onCreate; it stays true unless the intent explicitly
     * carries isParking=false.
     */
    public boolean isParking = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle and a missing key both give true, so a bare intent shows the
        // parking texts.
        this.isParking = extras != null ? extras.getBoolean("isParking", true) : true;
        ActivityParkingEndBinding binding = (ActivityParkingEndBinding) getBinding();
        // Each handler receives this activity plus an integer; what the buttons do lives in those
        // listener classes, and they are attached before the branch so both text sets share them.
        binding.startBtn.setOnClickListener(new ViewClickListener(this, 1));
        binding.close.setOnClickListener(new SettingsClickListener2(this, 26));
        binding.link.setOnClickListener(new ActivityNavigator(this, 28));
        if (this.isParking) {
            binding.icon.setText(getString(R.string.party_icon));
            binding.desc.setText(getString(R.string.parking_end_desc));
            binding.startBtn.setText(getString(R.string.start_park_session_action));
            binding.title.setText(getString(R.string.boomchakalaka));
            // Returning here keeps the alternative texts below from overwriting the parking ones.
            return;
        }
        // Reached only when isParking is false, for example an intent with isParking=false shows
        // the leaf_wind icon and the zoef_zoef title and description.
        binding.icon.setText(getString(R.string.leaf_wind));
        binding.desc.setText(getString(R.string.zoef_zoef_desc));
        binding.startBtn.setText(getString(R.string.ev_session_start));
        binding.title.setText(getString(R.string.zoef_zoef));
    }

    @Override
    public ActivityParkingEndBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_parking_end, null, false);
        // Look up every required child view; the id of the first missing one is reported.
        int i = R.id.close;
        // i always holds the id being checked, so the first null lookup leaves its id for the
        // message below.
        TextView close = (TextView) ViewFinder.findChildViewById(view, R.id.close);
        if (close != null) {
            i = R.id.desc;
            NightmodeTextView desc = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.desc);
            if (desc != null) {
                i = R.id.icon;
                TextView icon = (TextView) ViewFinder.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    i = R.id.link;
                    TextView link = (TextView) ViewFinder.findChildViewById(view, R.id.link);
                    if (link != null) {
                        i = R.id.startBtn;
                        MultiButton startBtn = (MultiButton) ViewFinder.findChildViewById(view, R.id.startBtn);
                        if (startBtn != null) {
                            i = R.id.title;
                            NightmodeTextView title = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // All six children plus the inflated root, cast to the night-mode
                                // constraint layout, go into the binding.
                                return new ActivityParkingEndBinding((NightmodeConstraintLayout) view, close, desc, icon, link, startBtn,
                                        title);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its package:type/entry name for the exception
        // text.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
