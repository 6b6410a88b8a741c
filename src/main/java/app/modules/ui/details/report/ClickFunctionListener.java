package app.modules.ui.details.report;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a Kotlin function (the report sheet's close button). */
public final class ClickFunctionListener implements View.OnClickListener {
    private final Function1<View, Unit> function;

    public ClickFunctionListener(Function1<View, Unit> function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        function.invoke(view);
    }
}
