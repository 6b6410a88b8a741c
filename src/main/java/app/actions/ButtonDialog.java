package app.actions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import app.binding.ButtonViewBinding;

/**
 * A plain dialog that shows a bound layout with one button (the destination-reached dialog's
 * cancel button), which closes it.
 */
public final class ButtonDialog extends Dialog {
    public final ButtonViewBinding binding;

    public ButtonDialog(Context context, ButtonViewBinding binding) {
        super(context);
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this.binding.getRoot());
        this.binding.multiButton.setOnClickListener(v -> dismiss());
    }
}
