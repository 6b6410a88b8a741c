/*
 * Compound phone-entry view that inflates its layout into itself and exposes the number field,
 * country row, divider and prefix button as public fields. Clicks on the button and the country
 * row go to this view's onClick, and focus changes on the number field go to a FocusListener bound
 * to this view.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.talririx.R;

import viewsupport.FocusListener;

public class AccountPhone extends RelativeLayout implements View.OnClickListener {

    public EditText phoneField;
    public LinearLayout countyLayout;
    public View divider;
    public TextView phoneButton;

    public AccountPhone(Context context, AttributeSet attrs) {
        super(context,attrs);
        // INFLATING LAYOUT
        View r = inflate(getContext(), R.layout.account_phone,this);
        TextView l;

        // The lookups run on the returned root, which is this layout itself, because inflate was
        // given this view as the parent.
        phoneButton  = r.findViewById(R.id.btn_phone);
        phoneField   = r.findViewById(R.id.txt_phone);
        divider      = r.findViewById(R.id.view_divider_for_selection);
        countyLayout = r.findViewById(R.id.view_county_name);
        l            = r.findViewById(R.id.lbl_country);

        phoneButton.setOnClickListener(this);
        countyLayout.setOnClickListener(this);

        phoneField.setOnFocusChangeListener(new FocusListener(AccountPhone.this));

    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final String toString() {
        // The button text and field text are joined with no separator. For example, "A" and "123"
        // give "A123".
        return String.format("%s%s", phoneButton.getText(), phoneField.getText());
    }

}
