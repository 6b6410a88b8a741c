package app.main.ui.screens.assistance;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.R;
import nl.talririx.controllers.fragments.anwb.AnwbAreYouSafeFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * The road assistance screen's location line once the nearby address is known: the address, or
 * no line when none was found (or the screen's view is gone).
 */
public final class LocationResultCallback implements Function1<String, Unit> {
    public final Context context;
    public final AnwbAreYouSafeFragment fragment;

    public LocationResultCallback(Context context, AnwbAreYouSafeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String locationName) {
        NightmodeTextView text = (NightmodeTextView) fragment._$_findCachedViewById(R.id.fragmentAnwbAreYouSafeLocationText);
        if (text != null) {
            if (locationName != null) {
                text.setText(locationName);
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }
}
