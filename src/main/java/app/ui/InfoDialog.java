/*
 * Dialog that fills a LinearButtonsBinding layout in onCreate from public fields: title,
 * description, button text, click action and subtitle visibility. Those fields are read only in
 * onCreate, so they must be assigned before the dialog is first shown. The action button runs
 * onClickAction through a ViewClickRouter that is given this dialog. A tap on titleText cancels
 * the dialog through MultiActionClickListener kind 0.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.LinearButtonsBinding;

import app.callbacks6.DispatchingFunction;

import app.util.DimensionKt;
import app.util.ViewUtilsKt;

import ui.dialog.BaseBindingDialog;

@StabilityInferred(parameters = 0)
public final class InfoDialog extends BaseBindingDialog<LinearButtonsBinding> {
    public DispatchingFunction onClickAction;
    public String title, description, buttonText;
    public boolean subtitleVisible;

    public InfoDialog(final Context context, final ViewBinding binding) {
        super(context, (LinearButtonsBinding) binding);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout itself is drawn and not the default
            // window background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        final LinearButtonsBinding binding = getBinding();
        if (binding != null) {
            // titleText is the view that shows description, so the description stays hidden unless
            // subtitleVisible is true.
            if (!subtitleVisible)
                binding.titleText.setVisibility(View.GONE);

            binding.secondText.setVisibility(View.GONE);
            // The top margin is given as 32 dp and converted to pixels, so the spacing stays the
            // same across screen densities.
            ViewUtilsKt.setTopMargin(binding.firstText, DimensionKt.dpToPxInt(32));

            if (null != title)
                binding.firstText.setText(title);

            // The text is read back from the view, so text already set in the layout still shows
            // when title is null. firstText is hidden only when neither source gives any text.
            final CharSequence text = binding.firstText.getText();
            if (text == null || text.length() == 0)
                binding.firstText.setVisibility(View.GONE);

            if (null != buttonText)
                binding.actionButton.setText(buttonText);

            if (null != description)
                binding.titleText.setText(description);

            if (null != onClickAction)
                binding.actionButton.setOnClickListener(new ViewClickRouter(0, onClickAction, this));

            // Kind 0 of MultiActionClickListener casts its target to InfoDialog and cancels it.
            binding.titleText.setOnClickListener(new MultiActionClickListener(this, 0));
        }
    }
}
