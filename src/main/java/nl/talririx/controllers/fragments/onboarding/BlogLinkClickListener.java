/*
 * Opens a web page when the "read more" text on the renewed-app onboarding screen is tapped. It
 * reads the blog URL from the fragment's string resources and passes it to CustomTabsHelper, with
 * an ActionCallback2 built from the same context and URI as the fallback.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;

import app.notification.CustomTabsHelper;
import norsavex.ActionCallback2;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import kotlin.jvm.internal.Intrinsics;

public final class BlogLinkClickListener implements View.OnClickListener {
    public final NightmodeTextView readMoreView;
    public final OnboardingRenewedFragment fragment;

    public BlogLinkClickListener(NightmodeTextView readMoreView, OnboardingRenewedFragment fragment, SpannableString readMoreText) {
        this.readMoreView = readMoreView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The context comes from the tapped text view rather than the fragment, so it is the
        // view's own context at click time.
        Context context = this.readMoreView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Uri parse = Uri.parse(this.fragment.getString(R.string.url_vtraffic_blog));
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(getString(R.string.url_vtraffic_blog))");
        CustomTabsHelper.launchOrFallback(context, parse, new ActionCallback2(0, context, parse), null);
    }
}
