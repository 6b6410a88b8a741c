package parkingactions;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import databinding.ParkingManualInputBinding;
import kotlin.Unit;
import nl.talririx.services.parking.Parking4411Api;

/**
 * The parking screens' button taps; kind names the button. 0: the manual input's Continue (target
 * its binding, argument the fragment, extra its context): the typed zone code is checked with the
 * parking service; a valid code leaves the input for the map, another shows the error line.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public ActionClickListener(int kind, Object target, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ParkingManualInputBinding binding = (ParkingManualInputBinding) this.target;
                Fragment fragment = (Fragment) this.argument;
                String code = binding.editParkingCodeEt.getText().trim();
                if (code.isEmpty()) {
                    showInvalidCode(binding);
                    return;
                }
                binding.continueBtn.setLoading(true);
                Parking4411Api.INSTANCE.isValidParkingCode((Context) this.extra, code, valid -> {
                    binding.continueBtn.setLoading(false);
                    if (valid) {
                        binding.parkingZoneErrorTv.setVisibility(View.GONE);
                        if (fragment.isAdded()) {
                            NavHostFragment.findNavController(fragment).popBackStack();
                        }
                    } else {
                        showInvalidCode(binding);
                    }
                    return Unit.INSTANCE;
                });
                return;
            default:
                return;
        }
    }

    private static void showInvalidCode(ParkingManualInputBinding binding) {
        binding.parkingZoneErrorTv.setVisibility(View.VISIBLE);
        binding.editParkingCodeEt.showError();
    }
}
