/*
 * Shows a full-screen dialog about what changed in a version, with a single close button. When the
 * view is created it reads the app language through AppInfo, picks the report screen image from
 * it, and then makes the close button dismiss the dialog. Views are found through findCachedView,
 * which keeps findViewById results per id until the view is destroyed. show() displays the dialog
 * only once fragmentManager is set.
 */
package nl.talririx.controllers.dialogs.whatsnew;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ui.injection.Injectable;
import app.language.Language;
import appinfo.AppInfo;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.dialogs.BaseFullScreenDialogFragment;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class VersionWhatsNewDialog extends BaseFullScreenDialogFragment implements Injectable {
    public FragmentManager fragmentManager;
    public HashMap viewCache;

    public VersionWhatsNewDialog() {
        super(2131558591);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance, and so fragmentManager, across configuration changes, although the
        // view and its cache are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // These Kotlin checks throw at once if the view or its context is null, before any lookup
        // is done.
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        AppInfo appInfo = AppInfo.INSTANCE;
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        Language language = appInfo.getLanguage(context);
        // Starts as true, so every language except the two tested, including a null result, counts
        // as other. For example, GERMAN leaves it true and the image is replaced, while DUTCH sets
        // it false and the layout's own image stays.
        boolean isOtherLanguage = true;
        if (language == Language.DUTCH || language == Language.FLEMISH) {
            isOtherLanguage = false;
        }
        if (isOtherLanguage) {
            // Languages other than Dutch and Flemish get a different report screen image.
            ((ImageView) findCachedView(R.id.reportScreen)).setImageResource(2131231546);
        }
        ((TextView) findCachedView(R.id.whatsNewDialogCloseButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VersionWhatsNewDialog.this.dismiss();
            }
        });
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
     * Same per-id memoizing lookup as in the other dialogs. It returns null when getView() is
     * null, and a stored null result is looked up again on the next call.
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
}
