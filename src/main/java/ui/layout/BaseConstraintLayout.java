/*
 * A ConstraintLayout subclass that adds no behavior of its own.
 */
package ui.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressLint("SetTextI18n")
@StabilityInferred(parameters = 0)
public final class BaseConstraintLayout extends ConstraintLayout {
    /**
     * The only constructor, so instances need an AttributeSet, as when inflated from layout XML;
     * both arguments pass straight to ConstraintLayout.
     */
    public BaseConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
