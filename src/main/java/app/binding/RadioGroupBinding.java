/*
 * Binds a NightmodeConstraintLayout root holding a RadioGroup, optionGroup, and three
 * RadioButtons.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioGroup optionGroup;

    /**
     * radioFirst, radioSecond and radioThird are stored in radioOne, radioTwo and radioThree. The
     * fields are declared in reverse order, but the assignment goes by name, so the first button
     * argument always ends up in radioOne.
     */
    public RadioGroupBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull RadioGroup optionGroup, @NonNull RadioButton radioFirst, @NonNull RadioButton radioSecond, @NonNull RadioButton radioThird) {
        this.rootView = rootView;
        this.radioThree = radioThird;
        this.radioTwo = radioSecond;
        this.radioOne = radioFirst;
        this.optionGroup = optionGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
