/*
 * Run as a no-argument callback, it reads the measured height of a detail view's item view and
 * passes it, as an integer, to the owning report sheet's result listener when one is set. It
 * returns Unit either way.
 */
package nl.talririx.controllers.bottomsheets.report;

import android.view.View;
import android.view.ViewGroup;

import reportviews.DetailView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the measured height of the item view on to the sheet's listener.
 */
public final class ItemHeightReporter extends Lambda<Unit> implements Function0<Unit> {
    public final DetailView $itemHolder;
    public final ReportDetailsBottomSheet this$0;

    @Override
    public Unit invoke() {
        Function1 resultListener = this.this$0.resultListener;
        if (resultListener != null) {
            // The measured height stays zero until the view has been through a measure pass.
            View view = this.$itemHolder.itemView;
            Unit result = (Unit) resultListener.invoke(view.getMeasuredHeight());
        }
        return Unit.INSTANCE;
    }

    public ItemHeightReporter(final DetailView $itemHolder, final ReportDetailsBottomSheet this$0, final ViewGroup $group) {
        super(0);
        this.$itemHolder = $itemHolder;
        this.this$0 = this$0;
    }
}
