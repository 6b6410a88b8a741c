package prodialogs;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;

/** The pro home screen's advertisements row: pro drives without ads. */
public final class PrimaryProDialog extends ProFeatureDialog {
    public PrimaryProDialog(Context context, boolean proActive, Function0<?> onActivate) {
        super(context, proActive, onActivate, R.string.common_no_ads, R.string.pro_home_no_ads_description);
    }
}
