/*
 * Holds a LinearLayout root, a nested LinearLayout named secondRow and four NightmodeTextView
 * references. The constructor stores them all, and they are read through public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final NightmodeTextView firstText;

    @NonNull
    public final NightmodeTextView fourthText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NightmodeTextView secondText;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final NightmodeTextView thirdText;

    /**
     * secondRow sits between secondText and thirdText in the parameter list. The four text
     * parameters share one type, so misordered arguments compile and bind the wrong text view.
     */
    public LinearTextPairBinding(@NonNull LinearLayout rootView,
            @NonNull NightmodeTextView firstText, @NonNull NightmodeTextView secondText,
            @NonNull LinearLayout secondRow, @NonNull NightmodeTextView thirdText,
            @NonNull NightmodeTextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondRow = secondRow;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
