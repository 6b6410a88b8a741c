/*
 * Click actions built by one of two constructors, each of which fixes switchId. Mode 0 thanks the
 * user with a banner, then marks the payload's report as rated through the report sheet view
 * model. Mode 1 starts a finish effect on the given coroutine scope and logs the menu tap. The
 * untyped viewModel and payload fields are cast back to the types their constructor took.
 */
package app.report.sheet;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmx.activities.main.SignalViewModel;

import app.menu.MenuViewModel;
import app.menu2.FinishActivityEffect;
import app.singleton.SingletonHolder;
import app.ui.components.Banner;
import app.util.ContextExtensionsKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PostActionRunner implements Function0 {
    public final int switchId;
    public final Context context;
    public final Object viewModel;
    public final Object payload;

    /**
     * Sets switchId to 0, so invoke takes the rating branch.
     */
    public PostActionRunner(Context context, ReportBottomSheetViewModel viewModel, SignalViewModel.RateModel payload) {
        this.switchId = 0;
        this.context = context;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    /**
     * Sets switchId to 1; any value other than 0 takes the menu branch.
     */
    public PostActionRunner(CoroutineScope viewModel, MenuViewModel payload, Context context) {
        this.switchId = 1;
        this.viewModel = viewModel;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                SingletonHolder holder = Banner.Companion;
                Context ctx = this.context;
                Banner instance = (Banner) holder.getInstance(ctx);
                // The banner is fetched per call through the singleton holder using this context,
                // and the string resource is resolved with it.
                String thanks = ContextExtensionsKt.getStringRes(R.string.hoppa_thanks, ctx);
                Banner.Message msg = new Banner.Message(thanks, null, null, 0.0F, 62);
                instance.show(msg);
                BaseReport report = ((SignalViewModel.RateModel) this.payload).reportToRate;
                Boolean handled = Boolean.TRUE;
                ((ReportBottomSheetViewModel) this.viewModel).rateReport(report, handled);
                return Unit.INSTANCE;
            // The finish effect goes to BuildersKt.launch$default first. The "parking" tap is logged after that call
            // returns.
            default:
                MenuViewModel vm = (MenuViewModel) this.payload;
                FinishActivityEffect finishEffect = new FinishActivityEffect(vm, this.context, null);
                // launch returns once the coroutine is started, without waiting for the finish
                // effect to run.
                BuildersKt.launch((CoroutineScope) this.viewModel, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, finishEffect);
                vm.logHamburgerItemTapped("parking");
                return Unit.INSTANCE;
        }
    }
}
