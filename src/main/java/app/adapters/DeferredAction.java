/*
 * Runs one of three deferred actions, chosen by kind, on a target stored as Object: kind 0 shows
 * the keyboard for an input's edit text, 1 shows the purchase-failed dialog for an Activity, and
 * any other kind calls AnnotationManager.a.
 */
package app.adapters;

import android.app.Activity;

import app.notification.SoftInputHelper;
import app.pro.ProPurchaseFailedDialog;

import nl.talririx.views.nightmode.NightmodeFMTextInput;

import org.maplibre.android.plugins.annotation.AnnotationManager;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredAction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // NightmodeCancelListener posts this kind with a 300 ms delay after a dialog is
                // cancelled.
                SoftInputHelper.showKeyboard(((NightmodeFMTextInput) this.target).editText);
                return;
            case 1:
                ProPurchaseFailedDialog.showPurchaseFailedDialog((Activity) this.target);
                return;
            default:
                AnnotationManager.a((AnnotationManager) this.target);
                return;
        }
    }

}
