package selection;

import androidx.lifecycle.MediatorLiveData;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the privacy screen's "some data is selected" flag: true while any of the given check boxes
 * is checked.
 */
public final class CheckBoxSelectionUpdater implements Function1<List<MaterialCheckBox>, Unit> {
    public final MediatorLiveData<Boolean> selected;

    public CheckBoxSelectionUpdater(MediatorLiveData<Boolean> selected) {
        this.selected = selected;
    }

    @Override
    public Unit invoke(List<MaterialCheckBox> checkBoxes) {
        boolean any = false;
        if (checkBoxes != null) {
            for (MaterialCheckBox checkBox : checkBoxes) {
                if (checkBox.isChecked()) {
                    any = true;
                    break;
                }
            }
        }
        selected.setValue(any);
        return Unit.INSTANCE;
    }
}
