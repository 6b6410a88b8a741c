package nl.talririx.controllers.fragments.about;

import android.view.View;

import app.core.AppPrefs;
import landeto.cits.sdk.core.model.enums.CITSBaseURL;

/**
 * R8-merged runnable (first commit: androidx.car.app.utils.e_2), told apart by kind. Kind 2: a
 * row of the C-ITS base URL screen (its view, base URL and fragment) stores that base URL by name,
 * as the about screen's URL rows do.
 */
public final class SelectCitsBaseUrlTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SelectCitsBaseUrlTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                AppPrefs.citsBaseUrl.putString(((View) first).getContext(), ((CITSBaseURL) second).name());
                return;
            default:
                throw new IllegalStateException("SelectCitsBaseUrlTask kind " + kind);
        }
    }
}
