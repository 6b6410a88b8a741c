/*
 * Handles the done action of a name field. The field's text goes to the fragment's view model
 * through rename. Focus then leaves the field, and the soft keyboard is hidden using the field's
 * window token.
 */
package devicefragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import databinding.FragmentEditDeviceBinding;

import nl.talririx.features.bledevices.views.fragments.EditDeviceFragment;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * The name field's done key on the edit-device screen: the typed name becomes the device's
 * nickname, and the keyboard closes.
 */
public final class DeviceNameEditorActionListener implements TextView.OnEditorActionListener {
    public final NightmodeEditText nameText;
    public final EditDeviceFragment fragment;
    public final Context context;
    public final FragmentEditDeviceBinding binding;

    public DeviceNameEditorActionListener(NightmodeEditText nameText, EditDeviceFragment fragment, Context context, FragmentEditDeviceBinding binding) {
        this.nameText = nameText;
        this.fragment = fragment;
        this.context = context;
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the default editor handling. The true
        // at the end marks done as handled.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        fragment.getViewModel().rename(String.valueOf(nameText.getText()));
        nameText.clearFocus();
        // The instanceof check also skips hiding when getSystemService returns null.
        Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            ((InputMethodManager) service).hideSoftInputFromWindow(nameText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return true;
    }
}
