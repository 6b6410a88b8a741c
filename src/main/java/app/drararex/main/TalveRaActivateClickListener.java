/*
 * On click, updates stored TalveRa data through the helper with a true flag and then republishes
 * the fragment view model's warning status. The view model used is the one in the features
 * package, not the one beside this class.
 */
package app.drararex.main;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.talvera.TalveRaHelper;
import nl.talririx.features.talvera.main.TalveRaMainFragment;
import nl.talririx.features.talvera.main.TalveRaViewModel;

public final class TalveRaActivateClickListener implements View.OnClickListener {
    public final Context context;
    public final TalveRaMainFragment fragment;

    public TalveRaActivateClickListener(Context context, TalveRaMainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The update comes first, so warningStatus is called only after it returns.
        TalveRaHelper.updateTalveRaData(this.context, true);
        // A new state from warningStatus is set on the live data, which notifies its observers.
        TalveRaViewModel value = this.fragment.getViewModel();
        ((MutableLiveData) value.lazyValue.getValue()).setValue(value.warningStatus());
    }
}
