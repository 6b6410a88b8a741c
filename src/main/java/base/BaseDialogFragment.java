package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A full-screen dialog fragment whose view is the binding that {@link #setBinding} inflates (the
 * view-based sound-pack dialogs). The binding lives from onCreateView to onDestroyView; a dialog that
 * is not {@link #dismissible} closes only through its own buttons.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public ViewBinding binding;
    public boolean dismissible = true;

    public abstract ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = setBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(dismissible);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
