package app.talvera.ui;

import android.view.View;

import app.binding.TextViewBinding;
import app.callbacks2.SupplierCallbacks;
import vehicletype.DispatchLambda;

/**
 * Guards against repeat clicks: the first click opens the date picker and then removes this
 * listener.
 */
public final class SingleShotClickListener implements View.OnClickListener {
    public final ManualTripDialog host;
    public final TextViewBinding binding;

    public SingleShotClickListener(final ManualTripDialog host, final TextViewBinding binding) {
        this.host = host;
        this.binding = binding;
    }

    @Override
    public final void onClick(final View v) {
        final ManualTripDialog host = this.host;
        host.hideKeyboard();
        final DispatchLambda onDateSelected = new DispatchLambda(host, 1);
        host.showDatePicker((kotlin.jvm.functions.Function0) new SupplierCallbacks(host, 3), onDateSelected);
        // After this, clicks on the root layout do nothing until another listener is set on it.
        binding.rootLayout.setOnClickListener(null);
    }
}
