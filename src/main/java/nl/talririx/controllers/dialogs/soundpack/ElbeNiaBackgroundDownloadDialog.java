/*
 * Shows a full-screen dialog that starts downloading the sound pack named in its navigation
 * arguments as soon as its view exists. onViewCreated fills in the title and background, wires the
 * click listeners and calls startDownload. startDownload resets the progress UI, finds when the
 * pack was last downloaded and hands the pack to SoundPackDownloader with a completion callback
 * and a progress callback. On success the completion callback stores a new timestamp, marks the
 * pack as downloaded, saves it as the selection and opens its detail screen. On failure it shows a
 * retry state and gives up on the third failure.
 */
package nl.talririx.controllers.dialogs.soundpack;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;

import shared.app.config.AppConfig;
import shared.app.config.SoundPackDownloader;
import shared.app.ui.dialogs.soundpack.DownloadMapToken;
import shared.app.ui.dialogs.soundpack.LastDownloadMapToken;
import shared.app.ui.dialogs.soundpack.ProgressUpdateRunnable;
import shared.app.ui.dialogs.soundpack.SoundPackDetailAction;
import shared.app.ui.dialogs.soundpack.SoundPackDownloadViewModel;
import shared.app.ui.dialogs.soundpack.SoundPackListToken;
import shared.app.ui.dialogs.message.MessageDialog;
import shared.app.core.flags.FeatureFlags;
import app.util.NavControllerKt;
import text.Analytics;
import shared.app.core.tools.prefs.FeatureChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.dialogs.BaseFullScreenDialogFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.SoundPacks;
import nl.talririx.views.SimpleProgressBar;

import t2.b.b.a.a;

public final class ElbeNiaBackgroundDownloadDialog extends BaseFullScreenDialogFragment {
    public static final int DUMMY_ID = 0;
    /**
     * Maps view ids to looked-up views; it is created on the first lookup and emptied in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Counts failed downloads for this dialog instance and is never reset, so retries add up
     * toward the limit of three in the completion callback.
     */
    public int failedAttempts;
    /**
     * Builds SoundPackDownloadViewModel from the fragment's arguments through the provider on
     * first getValue. The provider throws IllegalStateException if the fragment has no arguments,
     * so getViewModel must not run before arguments are set.
     */
    public final NavArgsLazy viewModelLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SoundPackDownloadViewModel.class), new ElbeNiaBackgroundDownloadDialog$DownloadArgumentsProvider(this));

    public ElbeNiaBackgroundDownloadDialog() {
        super(R.layout.fragment_background_dialog_download);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with this id from the fragment's root view and caches it. It returns null
     * while there is no root view, before the view is created or after it is destroyed. A null
     * from findViewById is stored but reads back as a miss, so a missing id is searched again on
     * the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public final SoundPackDownloadViewModel getViewModel() {
        return (SoundPackDownloadViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Records a download outcome. Success persists the pack as both the current and the last
     * selection, and failure shows an error dialog. Either way it sends an analytics event, but
     * none of this happens when the fragment has no context.
     */
    public final void saveElbeNiaSelection(SoundPacks pack, boolean succeeded) {
        Context it = getContext();
        if (it != null) {
            if (succeeded) {
                FeatureChecker elbeNiaPref = AppConfig.elbeNiaPref;
                // Compares the stored JSON with the pack's JSON and writes only when they differ,
                // so an unchanged selection causes no preference write. If nothing is stored, the
                // JSON of the default value is compared instead.
                if (!Objects.equals(PreferenceManager.getDefaultSharedPreferences(it).getString(elbeNiaPref.key, new Gson().toJson(elbeNiaPref.defaultValue)), new Gson().toJson(pack))) {
                    elbeNiaPref.save(it, new Gson().toJson(pack));
                }
                FeatureChecker lastElbeNiaPref = AppConfig.lastElbeNiaPref;
                if (!Objects.equals(PreferenceManager.getDefaultSharedPreferences(it).getString(lastElbeNiaPref.key, new Gson().toJson(lastElbeNiaPref.defaultValue)), new Gson().toJson(pack))) {
                    lastElbeNiaPref.save(it, new Gson().toJson(pack));
                }
                if (FeatureFlags.isDebugMode()) {
                    // Toast duration 1 is Toast.LENGTH_LONG; this toast only appears in debug
                    // mode.
                    Toast.makeText(getActivity(), "Elbenia set to: " + pack, 1).show();
                }
            } else {
                new MessageDialog(it, R.string.title_error, R.string.sound_pack_download_list_error_message, null, null, 24).show();
            }
            // The event names the view model's pack rather than the pack argument; both callers
            // pass that same pack.
            StringParam[] paramArr = new StringParam[2];
            String str = "status";
            String str2 = succeeded ? "success" : "failed";
            paramArr[0] = new StringParam(str, str2);
            paramArr[1] = new StringParam("elbenia", String.valueOf(getViewModel().elbeNia.getIapIdentifier()));
            Analytics.trackEvent("elbenia download", paramArr);
        }
    }

    /**
     * Puts the UI into the downloading state and starts a download of the view model's pack. It
     * also runs when the status text is tapped after a failure. Each view lookup is null-checked,
     * so the method tolerates a missing view.
     */
    public final void startDownload() {
        TextView button = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogDownloadButton);
        if (button != null) {
            button.setText(getString(2131951902));
        }
        SimpleProgressBar progressBar = (SimpleProgressBar) _$_findCachedViewById(R.id.elbeNiaDialogDownloadProgressBar);
        if (progressBar != null) {
            // Resets the bar to 0 out of a maximum of 1, so a retry starts from empty.
            progressBar.setProgress(0.0F, 1.0F);
            progressBar.setVisibility(0);
        }
        TextView statusText = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogDownloadStatusText);
        if (statusText != null) {
            // 8 is View.GONE, so the failure text stays hidden while a download runs.
            statusText.setVisibility(8);
        }
        Context context = getContext();
        // Without a context no download starts, and the UI stays in its reset state.
        if (context != null) {
            SoundPackDownloader downloader = SoundPackDownloader.INSTANCE;
            SoundPacks elbeNia = getViewModel().elbeNia;
            Context currentContext = getContext();
            // An already downloaded pack only fetches what changed since its last download
            long modifiedSince = 0L;
            if (currentContext != null) {
                SoundPacks currentPack = getViewModel().elbeNia;
                if (downloader.isDownloaded(currentPack, currentContext)) {
                    FeatureChecker timestampsPref = AppConfig.downloadTimestampsPref;
                    String json = PreferenceManager.getDefaultSharedPreferences(currentContext)
                            .getString(timestampsPref.key, new Gson().toJson(timestampsPref.defaultValue));
                    // The timestamps preference holds a JSON map from getModifiedSinceKey() keys
                    // to epoch milliseconds, and a null parse result is read as an empty map.
                    HashMap map = (HashMap) new Gson().fromJson(json, new LastDownloadMapToken().getType());
                    Long timestamp = (Long) (map == null ? new HashMap<>() : map).get(getModifiedSinceKey());
                    if (timestamp != null) {
                        modifiedSince = timestamp;
                    }
                }
            }
            // Runs when the downloader reports a result. It returns early if the fragment is no
            // longer added, because the steps below need its context, views and nav controller.
            final class DownloadFinishedCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
                @Override
                public Unit invoke(Boolean succeeded) {
                    if (!ElbeNiaBackgroundDownloadDialog.this.isAdded()) {
                        return Unit.INSTANCE;
                    }
                    if (succeeded) {
                        ElbeNiaBackgroundDownloadDialog dialog = ElbeNiaBackgroundDownloadDialog.this;
                        if (0L != System.currentTimeMillis()) {
                            Context prefsContext = dialog.getContext();
                            if (prefsContext != null) {
                                FeatureChecker timestampsPref = AppConfig.downloadTimestampsPref;
                                String json = PreferenceManager.getDefaultSharedPreferences(prefsContext)
                                        .getString(timestampsPref.key, new Gson().toJson(timestampsPref.defaultValue));
                                // Reads the map, sets this pack's key to the current time and
                                // writes the map back only if its JSON changed. For example,
                                // {"X_modified_since": 1000} becomes {"X_modified_since": now},
                                // and entries for other packs are kept.
                                Map map = (HashMap) new Gson().fromJson(json, new DownloadMapToken().getType());
                                if (map == null) {
                                    map = new HashMap<>();
                                }
                                map.put(dialog.getModifiedSinceKey(), System.currentTimeMillis());
                                if (!Objects.equals(PreferenceManager.getDefaultSharedPreferences(prefsContext)
                                        .getString(timestampsPref.key, new Gson().toJson(timestampsPref.defaultValue)), new Gson().toJson(map))) {
                                    timestampsPref.save(prefsContext, new Gson().toJson(map));
                                }
                            }
                        }
                        Context listContext = dialog.getContext();
                        if (listContext != null) {
                            FeatureChecker downloadedPref = AppConfig.downloadedSoundPacksPref;
                            String json = PreferenceManager.getDefaultSharedPreferences(listContext)
                                    .getString(downloadedPref.key, new Gson().toJson(downloadedPref.defaultValue));
                            ArrayList list;
                            try {
                                // A null or unparsable stored list falls back to an empty list, so
                                // corrupt preference data cannot throw out of the callback.
                                list = (ArrayList) new Gson().fromJson(json, new SoundPackListToken().getType());
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                            } catch (Exception e) {
                                list = new ArrayList<>();
                            }
                            // The contains check keeps the downloaded list free of duplicates when
                            // a pack is downloaded again.
                            if (!list.contains(dialog.getViewModel().elbeNia)) {
                                list.add(dialog.getViewModel().elbeNia);
                            }
                            FeatureChecker savedPref = AppConfig.downloadedSoundPacksPref;
                            if (!a.H0(list,
                                    PreferenceManager.getDefaultSharedPreferences(listContext)
                                    .getString(savedPref.key, new Gson().toJson(savedPref.defaultValue)))) {
                                a.C0(list, savedPref, listContext);
                            }
                        }
                        // Selection is saved before navigating away, because
                        // saveElbeNiaSelection needs the fragment's context.
                        dialog.saveElbeNiaSelection(dialog.getViewModel().elbeNia, true);
                        NavController controller = NavHostFragment.findNavController(dialog);
                        SoundPacks downloadedPack = dialog.getViewModel().elbeNia;
                        // Opens the detail screen for the pack that was just downloaded.
                        NavControllerKt.navigateSafely(controller, new SoundPackDetailAction(downloadedPack, false));
                    } else {
                        ElbeNiaBackgroundDownloadDialog dialog = ElbeNiaBackgroundDownloadDialog.this;
                        // Give up and close after the third failed attempt
                        if (++dialog.failedAttempts >= 3) {
                            // The failure outcome shows the error dialog and logs a failed event
                            // before j() is called on the nav controller.
                            dialog.saveElbeNiaSelection(dialog.getViewModel().elbeNia, false);
                            NavController controller = NavHostFragment.findNavController(dialog);
                            controller.j();
                        }
                        // The retry state is applied after every failure, the third included. The
                        // button text changes, the status text appears and the progress bar is
                        // hidden. Tapping the status text starts the download again.
                        TextView retryButton = (TextView) dialog._$_findCachedViewById(R.id.elbeNiaDialogDownloadButton);
                        if (retryButton != null) {
                            retryButton.setText(dialog.getString(2131952146));
                        }
                        TextView failedText = (TextView) dialog._$_findCachedViewById(R.id.elbeNiaDialogDownloadStatusText);
                        if (failedText != null) {
                            failedText.setVisibility(0);
                        }
                        View failedProgress = (SimpleProgressBar) dialog._$_findCachedViewById(R.id.elbeNiaDialogDownloadProgressBar);
                        if (failedProgress != null) {
                            failedProgress.setVisibility(8);
                        }
                    }
                    return Unit.INSTANCE;
                }

                public DownloadFinishedCallback() {
                    super(1);
                }
            }
            // Receives the progress and the maximum as boxed floats. View.post queues the update
            // on the UI thread, so the bar is only touched there, whichever thread the downloader
            // calls from.
            final class DownloadProgressCallback extends Lambda<Unit> implements Function2<Float, Float, Unit> {
                @Override
                public Unit invoke(Float progress, Float max) {
                    float progressValue = progress.floatValue();
                    float maxValue = max.floatValue();
                    View progressView = (SimpleProgressBar) ElbeNiaBackgroundDownloadDialog.this._$_findCachedViewById(R.id.elbeNiaDialogDownloadProgressBar);
                    if (progressView != null) {
                        progressView.post(new ProgressUpdateRunnable(progressView, progressValue, maxValue));
                    }
                    return Unit.INSTANCE;
                }

                public DownloadProgressCallback() {
                    super(2);
                }
            }
            // Both callbacks are local classes created inside this instance method, so each holds
            // a reference to this fragment for as long as the downloader keeps it.
            downloader.download(elbeNia, context, modifiedSince, new DownloadFinishedCallback(), new DownloadProgressCallback());
        }
    }

    /**
     * Builds the preference key for this pack's last download time; for example, the short name
     * "X" gives "X_modified_since". With no context, the null name is appended as the text null,
     * giving "null_modified_since".
     */
    public final String getModifiedSinceKey() {
        StringBuilder sb = new StringBuilder();
        Context it = getContext();
        return sb.append(it != null ? getViewModel().elbeNia.getShortName(it) : null).append("_modified_since").toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views once the view hierarchy is destroyed, so later lookups cannot return
        // views from the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Populates the dialog and starts the first download right away, with no user action
        // needed.
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogDownloadTitle);
        if (textView != null) {
            Context context = view.getContext();
            textView.setText(getViewModel().elbeNia.getShortName(context));
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogDownloadButton);
        if (textView2 != null) {
            // Listener ids: 0 is the download button, 2 is the close frame and 1 is the status
            // text. DownloadClickListener dispatches on these ids.
            textView2.setOnClickListener(new ElbeNiaBackgroundDownloadDialog$DownloadClickListener(0, this));
        }
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.elbeNiaDialogDownloadClose);
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new ElbeNiaBackgroundDownloadDialog$DownloadClickListener(2, this));
        }
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.elbeNiaBackgroundImageDownload);
        Context context2 = view.getContext();
        imageView.setImageDrawable(getViewModel().elbeNia.getBackground(context2));
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogDownloadStatusText);
        if (textView3 != null) {
            textView3.setOnClickListener(new ElbeNiaBackgroundDownloadDialog$DownloadClickListener(1, this));
            // The status text starts hidden; startDownload hides it too, and only the failure path
            // shows it.
            textView3.setVisibility(8);
        }
        // Copies the promoted flag from the arguments into the base class field before the
        // download begins.
        this.isActive = getViewModel().isPromoted;
        startDownload();
    }
}
