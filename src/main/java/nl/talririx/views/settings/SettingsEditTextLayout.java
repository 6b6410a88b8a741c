/*
 * Settings row that shows a title and a value with an optional suffix, plus an inline edit field
 * and a save button. The constructor reads its texts from layout attributes, inflates its child
 * views into itself and wires them to the edit, focus, save and editor-action listeners, which
 * share one EditClickListener. setValue shows a stored number in both the read-only text and the
 * edit field.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.settings.ui.EditClickListener;
import app.settings.ui.EditFocusListener;
import app.settings.ui.EditorActionListener;
import app.settings.ui.SaveClickListener;

import nl.talririx.R;

import app.di.AttributeIds;

public class SettingsEditTextLayout extends SettingsLayout {

	public static final int DEFAULT_HINT = 0;

	public final String suffix;
	public final TextView valueView;
	public final EditText inputField;
	/** Told the text each save stores; the shown value changes only when it accepts it. */
	public OnValueChangedListener onValueChangedListener;

	/** A saved value of the row; returns whether it was stored. */
	public interface OnValueChangedListener {
		boolean onValueChanged(String value);
	}

	public SettingsEditTextLayout(final Context ctx,final AttributeSet attrs) {
		super(ctx, attrs);

		final TypedArray attributes = ctx.obtainStyledAttributes(attrs, AttributeIds.SETTINGS_EDIT_TEXT_LAYOUT);
		final String title = attributes.getString(2);
		final String hint = attributes.getString(0);
		suffix = attributes.getString(3);
		attributes.getString(1);
		// The attribute array is recycled before inflation because every value it supplies has
		// already been copied out.
		attributes.recycle();


		// Passing this as the root attaches the inflated layout to the row, so root is this view
		// itself.
		final View root = inflate(getContext(), R.layout.view_custom_edit_text, this);
		final View main = root.findViewById(R.id.main);

		final TextView txtLbl = (TextView) root.findViewById(R.id.txtLbl);
		valueView = (TextView) root.findViewById(R.id.txt);
		final View overlay = root.findViewById(R.id.overlay);

		inputField = (EditText) main.findViewById(R.id.txtEdit);
		final Button saveButton = (Button) main.findViewById(R.id.btnSave);

		txtLbl.setText(title);
		// Before any value is set, the row shows only the suffix, or nothing when no suffix
		// attribute was given.
		valueView.setText(suffix != null ? suffix : "");
		inputField.setHint(hint);


		// ---------------------
		// Click listeners
		// ---------------------

		final EditClickListener editClickListener = new EditClickListener(this, main, overlay);
		main.setOnClickListener(editClickListener);
		inputField.setOnFocusChangeListener(new EditFocusListener(main, editClickListener, overlay));
		saveButton.setOnClickListener(new SaveClickListener(this, main, editClickListener, overlay));
		// The editor-action listener receives the save button rather than the row.
		inputField.setOnEditorActionListener(new EditorActionListener(saveButton));
	}

	/** Shows a stored number: the value with the row's suffix, and the number in the edit field. */
	public void setValue(int value) {
		// The null check matters because concatenating a null suffix would print the word null;
		// with a suffix of " km" and a value of 50 the row shows "50 km", and without a suffix
		// just "50".
		valueView.setText(value + (suffix != null ? suffix : ""));
		inputField.setText(String.valueOf(value));
	}

}
