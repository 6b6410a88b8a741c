package kh;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** R8-merged click listener; kind picks the body. Kind 0: runs the given action (a privacy permission row's). */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((Function0) target).invoke();
        }
    }
}
