package prodialogs;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;

/** The pro home screen's fines row: the fine avoider that pro offers. */
public final class SecondaryProDialog extends ProFeatureDialog {
    public SecondaryProDialog(Context context, boolean proActive, Function0<?> onActivate) {
        super(context, proActive, onActivate, R.string.fine_avoider, R.string.fine_avoider_desc);
    }
}
