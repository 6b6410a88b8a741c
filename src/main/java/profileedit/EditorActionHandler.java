package profileedit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The keyboard's Done key on an edit-profile row (kind 0): the field gives up the focus, so that
 * its focus listener ends the edit and stores the value.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    private final EditText editText;
    private final int kind;

    public EditorActionHandler(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 0 && actionId == EditorInfo.IME_ACTION_DONE) {
            editText.clearFocus();
            return true;
        }
        return false;
    }
}
