package actions;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.callback.ValueHandler;
import bindings.ReportContentBinding;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.eventbuses.AvoidReportBus;
import nl.talririx.fmcore.models.eventbuses.ReportAvoidanceBus;
import app.list.items2.ProBannerListItem;
import app.talvera.ui.ManualTripDialog;
import list.ListItemInfo;
import quaradex.DispatchingAction;
import quaradex.QuaraDexFragment;
import about.OpenTermsOrPrivacyAction;
import nl.talririx.R;

/**
 * kind 0 passes the banner item to the binder's click handler. Any other kind opens the manual
 * trip dialog from the fragment.
 * Kind 3 (the map alert's advice card) follows the advice route.
 * Kind 2 (the register start step's Facebook button): signing up with Facebook is no longer
 * offered and the button says so, as the register e-mail step's does. Kind 16 (the onboarding
 * privacy step's "terms of agreement" link, target its context) opens the terms.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    /** The map alert's ahead view, for kind 3; null for the other kinds. */
    public final Object extra;

    public ActionClickListener(int kind) {
        this(kind, null, null);
    }

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = null;
    }

    public ActionClickListener(int kind, Object target, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ValueHandler<ListItemInfo> handler = ((ActionButtonBinder) this.target).actions;
                // With no handler set, the click is ignored.
                if (handler != null) {
                    handler.handle((ProBannerListItem) this.argument);
                }
                return;
            case 2:
                app.main.ui.fragments.register.FacebookSignUpClickListener.showNotOffered(view);
                return;
            case 16:
                new OpenTermsOrPrivacyAction((Context) this.target, 0).invoke();
                return;
            case 3:
                // The map alert's "follow advice route": the report goes to the route
                // calculation that avoids it (the main screen listens), and the advice card goes.
                AvoidReportBus.getBusAvoidReport().post(new ReportAvoidanceBus((BaseReport) this.argument));
                ((ReportContentBinding) this.target).card.setVisibility(View.GONE);
                return;
            default:
                ((FloatingActionButton) this.target).setOnClickListener(null);
                QuaraDexFragment quaraDexFragment = (QuaraDexFragment) this.argument;
                // A fragment without an activity gets no dialog.
                if (quaraDexFragment.getActivity() != null) {
                    quaraDexFragment.clearPendingItems();
                    ManualTripDialog manualTripDialog = new ManualTripDialog();
                    manualTripDialog.dismissCallback = (kotlin.jvm.functions.Function0) new DispatchingAction(quaraDexFragment, 0);
                    manualTripDialog.show(quaraDexFragment.getParentFragmentManager(), quaraDexFragment.bottomSheetTag);
                    return;
                }
                return;
        }
    }
}
