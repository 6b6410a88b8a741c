/*
 * Restart lambda for CheckMarkBasicTextField. It captures every argument of one call, including
 * the placeholder, the icon slots and the keyboard settings, and when invoked with a composer it
 * calls CheckMarkBasicTextField again with those same values. On replay only the first change mask
 * is altered; the second mask and the defaults mask go through unchanged.
 */
package composables.texts;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.threading.Duration2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextFieldContent implements Function2 {
    /**
     * Each field is set once in the constructor, and invoke only forwards it, in the same order as
     * the constructor's parameters.
     */
    public final Modifier modifier;
    public final String text;
    public final boolean checked;
    public final boolean requestFocus;
    public final BasicTextFieldOptions options;
    public final Duration2 duration;
    public final Color textColor;
    public final long fontSize;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final int maxLength;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final Function1 onValueChange;
    public final ComposableLambda placeholder;
    public final ComposableLambda leadingIcon;
    public final ComposableLambda trailingIcon;
    /**
     * First change mask from the original call; invoke sets its lowest bit before the replay.
     */
    public final int changed;
    /**
     * Second change mask, forwarded through updateChangedFlags with no extra bits.
     */
    public final int changed1;
    /**
     * Defaults mask, forwarded exactly as captured.
     */
    public final int defaults;

    public BasicTextFieldContent(Modifier modifier, String text, boolean checked, boolean requestFocus, BasicTextFieldOptions options, Duration2 duration, Color textColor, long fontSize, boolean singleLine, int maxLines, int minLines, int maxLength, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Function1 onValueChange, ComposableLambda placeholder, ComposableLambda leadingIcon, ComposableLambda trailingIcon, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.checked = checked;
        this.requestFocus = requestFocus;
        this.options = options;
        this.duration = duration;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.maxLength = maxLength;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The composer arrives untyped as the first argument and is cast here, so any argument
        // that is not a Composer throws ClassCastException.
        CheckMarkBasicTextFieldKt.CheckMarkBasicTextField(this.modifier, this.text, this.checked, this.requestFocus, this.options, this.duration, this.textColor, this.fontSize, this.singleLine, this.maxLines, this.minLines, this.maxLength, this.keyboardOptions, this.keyboardActions, this.onValueChange, this.placeholder, this.leadingIcon, this.trailingIcon, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
