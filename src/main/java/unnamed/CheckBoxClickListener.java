package unnamed;

import android.view.View;
import android.widget.ImageView;

import nl.talririx.R;
import nl.talririx.controllers.fragments.anwb.AnwbAreYouSafeFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * A tick box row of the road assistance screen: kind 0 the car is off the road, 1 the wheels
 * are turned, 2 the hazard lights are on. A tap ticks or unticks the box and restyles its text.
 */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final int kind;
    public final AnwbAreYouSafeFragment fragment;

    public CheckBoxClickListener(int kind, AnwbAreYouSafeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int imageId;
        int textId;
        switch (kind) {
            case 0:
                imageId = R.id.anwbCheckboxCarImage;
                textId = R.id.anwbCheckboxCarText;
                break;
            case 1:
                imageId = R.id.anwbCheckboxWheelsImage;
                textId = R.id.anwbCheckboxWheelsText;
                break;
            default:
                imageId = R.id.anwbCheckboxAlarmLightsImage;
                textId = R.id.anwbCheckboxAlarmLightsText;
                break;
        }
        ImageView image = (ImageView) fragment._$_findCachedViewById(imageId);
        NightmodeTextView text = (NightmodeTextView) fragment._$_findCachedViewById(textId);
        if (image == null || text == null) {
            return;
        }
        AnwbAreYouSafeFragment.access$toggleCheckBox(fragment, image);
        AnwbAreYouSafeFragment.access$applyCheckBoxTextStyle(fragment, image, text);
    }
}
