/*
 * Shows a full-screen dialog with two buttons: one closes it, the other opens an external web page
 * through an ACTION_VIEW intent and then closes it. The dialog appears only through show(), which
 * does nothing until a FragmentManager has been put in the public field. Both buttons are found
 * through findCachedView, which keeps findViewById results per id in viewCache. The cache is
 * emptied when the view is destroyed, so a recreated view is looked up again.
 */
package nl.talririx.controllers.dialogs.whatsnew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.ui.injection.Injectable;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.dialogs.BaseFullScreenDialogFragment;

import androidx.fragment.app.FragmentManager;

public final class EndOfYearWhatsNewDialog extends BaseFullScreenDialogFragment implements Injectable {
    /**
     * Must be set before show() is called; while it is null, show() returns without displaying
     * anything.
     */
    public FragmentManager fragmentManager;
    public HashMap viewCache;

    public EndOfYearWhatsNewDialog() {
        super(2131558595);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps this object and its fields, such as fragmentManager, across
        // configuration changes, while the view is still recreated; that is why viewCache is
        // cleared in onDestroyView.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Drops the views of the destroyed hierarchy so findCachedView cannot hand out
            // detached views to the next one.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) findCachedView(R.id.closeButton)).setOnClickListener(new ButtonClickListener(0, this));
        ((TextView) findCachedView(R.id.whatsNewBuyFMONE)).setOnClickListener(new ButtonClickListener(1, this));
    }

    @Override
    public void show() {
        FragmentManager fragmentManager2 = this.fragmentManager;
        if (fragmentManager2 != null) {
            super.show(fragmentManager2, "WhatsNew");
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up getView() only on the first request for an id. Returns null before a view exists. A
     * null lookup is stored too, but get then returns null, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /* Mode 0 closes the dialog, mode 1 opens the purchase page and closes the dialog. */
    public static final class ButtonClickListener implements View.OnClickListener {
        public final int mode;
        public final Object target;

        public ButtonClickListener(int mode, Object target) {
            this.mode = mode;
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            int i = this.mode;
            if (i == 0) {
                ((EndOfYearWhatsNewDialog) this.target).dismiss();
            } else if (i == 1) {
                // Fragment.startActivity needs the fragment attached to its host, so the intent is
                // started before dismiss.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.speedcam-app.example/one/"));
                ((EndOfYearWhatsNewDialog) this.target).startActivity(intent);
                ((EndOfYearWhatsNewDialog) this.target).dismiss();
            } else {
                throw null;
            }
        }
    }
}
