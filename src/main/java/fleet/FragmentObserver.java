package fleet;

import androidx.lifecycle.Observer;

import databinding.FleetEnterCodeBinding;
import nl.talririx.features.fleet.onboarding.FleetEnterNameFragment;

/** The name step's finish button is enabled while the typed name is valid (not empty). */
public final class FragmentObserver<T> implements Observer<T> {
    public final FleetEnterNameFragment fragment;

    public FragmentObserver(FleetEnterNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        Boolean valid = (Boolean) value;
        FleetEnterCodeBinding binding = fragment.getBinding();
        if (binding != null && valid != null) {
            binding.finishButton.setEnabled(valid);
        }
    }
}
