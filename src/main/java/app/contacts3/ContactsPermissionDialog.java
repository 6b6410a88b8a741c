/*
 * Builds a dialog from an inflated layout whose root and action button are wrapped in a binding
 * that is handed to the base dialog class. Construction checks that five child views exist and
 * throws a NullPointerException naming the first one that is missing. Once onCreate has wired the
 * button, a tap on it closes the dialog.
 */
package app.contacts3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.MultiButtonBinding;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import norsavex.EventBusSupplier;

import ui.dialog.BaseBindingDialog;

@StabilityInferred(parameters = 1)
public final class ContactsPermissionDialog extends BaseBindingDialog<MultiButtonBinding> {
	public final EventBusSupplier presenter;

	public ContactsPermissionDialog(Context context, EventBusSupplier presenter) {
		// The binding is made by a static helper because it must exist before the base constructor
		// runs, when no instance field can be used yet.
		super(context, inflateBinding(context));
		this.presenter = presenter;
	}

	private static MultiButtonBinding inflateBinding(Context context) {
		final View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_navigate_to_contacts_enabled, null, false);
		// Holds the ID to report if a lookup fails; each failing branch overwrites it, so the
		// message names the first absent view in check order.
		int i = R.id.actionButton;
		final MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(inflate, R.id.actionButton);
		if (multiButton != null) {
			// The container, description, image and title are only checked for presence; the
			// binding keeps just the root and the button.
			if (((NightmodeConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.contentContainer)) != null) {
				if (((NightmodeTextView) ViewBindings.findChildViewById(inflate, R.id.dialogDescription)) != null) {
					if (((NightmodeImageView) ViewBindings.findChildViewById(inflate, R.id.dialogImage)) != null) {
						if (((NightmodeTextView) ViewBindings.findChildViewById(inflate, R.id.dialogTitle)) != null) {
							return new MultiButtonBinding((ConstraintLayout) inflate, multiButton);
						}
						i = R.id.dialogTitle;
					} else {
						i = R.id.dialogImage;
					}
				} else {
					i = R.id.dialogDescription;
				}
			} else {
				i = R.id.contentContainer;
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wiring needs a binding, so nothing is attached when the base returns none.
		MultiButtonBinding binding = (MultiButtonBinding) getBinding();
		if (binding != null) {
			binding.actionButton.setOnClickListener(new DismissClickListener(this));
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusSupplier eventBusSupplier = this.presenter;
		Unit unit = Unit.INSTANCE;
	}
}
