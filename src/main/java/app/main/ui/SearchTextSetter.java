/*
 * Callback that puts a given string into the main pager's footer search field and marks the
 * activity as being in the foreground. The caret is then moved to the end: for "cafe",
 * setSelection(4) places it after the last character.
 */
package app.main.ui;

import app.binding.MainPagerBinding;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function1;

import android.widget.EditText;

public final class SearchTextSetter implements Function1 {
    public final MainPagerBinding $binding;
    public final MainActivity activity;

    public SearchTextSetter(MainActivity mainActivity, MainPagerBinding mainPagerBinding) {
        this.activity = mainActivity;
        this.$binding = mainPagerBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null String, because length() is called on it below.
        String str = (String) obj;
        this.activity.isInForeground = true;
        EditText editText = this.$binding.footerSection.inputField;
        editText.setText(str);
        editText.setSelection(str.length());
        return Unit.INSTANCE;
    }
}
