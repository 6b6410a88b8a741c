package app.eta;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import app.singleton.SingletonHolder;

import nl.talririx.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shares ETA text through the system share sheet. One instance per process comes from Holder.
 */
@StabilityInferred(parameters = 0)
public final class EtaShareHelper {
    /**
     * Creates the instance lazily through EtaManagerFactory on first access.
     */
    public static final Holder holder = new Holder(EtaManagerFactory.getFactory());
    public final Context context;
    public String etaText;
    public String etaTitle;
    /** Told when sharing stops (false) after the share link could not be made. */
    public Function1<? super Boolean, Unit> session;
    public boolean isSharing;
    public final EtaWebSocketClient settings;

    public EtaShareHelper(Context context) {
        this.context = context;
        this.settings = EtaWebSocketClient.Companion.getInstance(context);
    }

    /** Told whenever sharing is switched on or off (the same callback as session). */
    public final Function1<? super Boolean, Unit> getOnSharingChanged() {
        return this.session;
    }

    /** The socket client that reports the shared trip's status. */
    public final EtaWebSocketClient getStatusReporter() {
        return this.settings;
    }

    /** The id of the running share session (set once the share link was made), or null. */
    public final String getShareToken() {
        return this.etaTitle;
    }

    /** Connects the status socket again for a session that already has an id. */
    public final void resumeSharing(String shareToken) {
        try {
            this.settings.connect(shareToken);
        } catch (java.net.URISyntaxException e) {
            this.isSharing = false;
        }
    }

    public final void shareEta(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Context context = this.context;
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_eta_subject));
        intent.setType("text/plain");
        // The chooser lets the user pick a target. The added flag is set on the chooser intent,
        // not on the inner SEND intent.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_eta_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
    }

    public static final class Holder extends SingletonHolder<EtaShareHelper> {
        public Holder(Function1 creator) {
            super(creator);
        }
    }
}
