/*
 * Downloads a sound pack while showing a dialog. onViewCreated fills in the pack's texts, colours
 * and background, then calls startDownload straight away. startDownload looks up a stored
 * modified-since time, but only for a pack already on disk, and passes it to ElbeNiaDownloader
 * together with DownloadResultCallback and a ProgressUpdater. On success the callback records the
 * time, adds the pack to the downloaded list, makes it the selected and active pack, and publishes
 * BuyDialogArgs. On failure it shows the retry state, and from the third failure on it also
 * reports the error. The view model is built lazily from the fragment arguments.
 */
package nl.talririx.controllers.dialogs.elbenia;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import co.EventPublisher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import text.Analytics;

import jj.ElbeNiaDownloadDialogBinding;

import mf.BaseDialogFragment;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.SoundPacks;
import nl.talririx.views.SimpleProgressBar;

import settings.AppSettings;
import nv.ElbeNiaDownloader;

import androidx.viewbinding.ViewBinding;

import app.prefs.PreferenceValue;

import vf.DialogClickListener;

import y1.NavArgsLazy;
import y1.ElbeNiaEventBus;

import kotlin.jvm.functions.Function1;

import yf.ClickListener;
import yf.ProfileSkipClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import zf.ElbeNiaDownloadViewModel;
import zf.BuyDialogArgs;

import en.ElbeNiaStore;

import xf.ErrorDialog;

import p0.ColorResources;

import kotlin.Unit;

public final class ElbeNiaBackgroundDownloadDialog extends BaseDialogFragment {
    public static final int $stable;
    /**
     * Creates ElbeNiaDownloadViewModel from the fragment arguments on the first getValue; the
     * ArgumentsProvider throws if no arguments were set.
     */
    public final NavArgsLazy viewModel$delegate;
    /**
     * Counts failed downloads for this dialog instance; it is never reset, so the limit in
     * DownloadResultCallback applies to the running total.
     */
    public int failedAttempts;
    /**
     * Time of the last recorded success; the callback skips writing the modified-since map when a
     * second success arrives in the same millisecond.
     */
    public long lastAttemptMillis;

    static {
        $stable = 0;
    }

    public ElbeNiaBackgroundDownloadDialog() {
        this.viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ElbeNiaDownloadViewModel.class), new ElbeNiaBackgroundDownloadDialog$ArgumentsProvider(this));
    }

    /**
     * Builds this pack's key in the modified-since map as its short name followed by
     * "_modified_since". Without a context, key stays null and StringBuilder appends the text
     * "null", giving "null_modified_since".
     */
    public final String buildModifiedSinceKey() {
        StringBuilder builder = new StringBuilder();
        String key = null;
        Context ctx = this.getContext();
        if (ctx != null) {
            key = this.getViewModel().elbeNia.getShortName(ctx);
        }

        return builder.append(key).append("_modified_since").toString();
    }

    /**
     * On success, saves the pack as both selected and active and refreshes ElbeNiaStore. On
     * failure, shows an error dialog, but only while the fragment is added. Both paths log an
     * analytics event; without a context nothing happens at all.
     */
    public final void reportDownloadResult(SoundPacks elbeNia, boolean success) {
        Context ctx = this.getContext();
        if (ctx != null) {
            if (success) {
                PreferenceValue pref = AppSettings.selectedElbeNia;
                // Compares the stored JSON with the pack's JSON and writes only when they differ;
                // if the key is missing, the stored value falls back to the JSON of the preference
                // default.
                if (!Intrinsics.areEqual(PreferenceManager.getDefaultSharedPreferences((ctx)).getString(pref.key, new Gson().toJson(pref.defaultValue)), new Gson().toJson(elbeNia))) {
                    String json = new Gson().toJson(elbeNia);
                    pref.save((ctx), json);
                }

                pref = AppSettings.activeElbeNia;
                if (!Intrinsics.areEqual(PreferenceManager.getDefaultSharedPreferences((ctx)).getString(pref.key, new Gson().toJson(pref.defaultValue)), new Gson().toJson(elbeNia))) {
                    String json = new Gson().toJson(elbeNia);
                    pref.save((ctx), json);
                }

                ElbeNiaStore.refresh();
            } else if (this.isAdded()) {
                new ErrorDialog(ctx, R.string.common_oops, R.string.sound_pack_download_dialog_error, null, 24).show();
            }

            String status = "failed";
            if (success) {
                status = "success";
            }

            // Logs "success" or "failed" together with getIapIdentifier of the view model's pack,
            // not of the elbeNia parameter.
            Analytics.logEvent("elbenia download", new StringParam("status", status), new StringParam("elbenia", String.valueOf(this.getViewModel().elbeNia.getIapIdentifier())));
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        return ElbeNiaDownloadDialogBinding.inflate(layoutInflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewBinding viewBinding = this._binding;
        Intrinsics.checkNotNull(viewBinding);
        ElbeNiaDownloadDialogBinding binding = (ElbeNiaDownloadDialogBinding)viewBinding;
        TextView textView = binding.title;
        if (textView != null) {
            SoundPacks elbeNia = this.getViewModel().elbeNia;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            textView.setText(elbeNia.getShortName(context));
        }

        TextView textView1 = binding.description;
        if (textView1 != null) {
            String text;
            // Three packs have their own description strings; every other pack uses the shared
            // template, with its short name as the only format argument.
            switch (this.getViewModel().elbeNia) {
                case BRABO: {
                    text = this.getString(R.string.sound_pack_dialog_description_brabo);
                    break;
                }
                case OLAV_MOL: {
                    text = this.getString(R.string.sound_pack_dialog_description_olav_mol);
                    break;
                }
                case ENZO_KNOL: {
                    text = this.getString(R.string.sound_pack_dialog_description_enzo_knol);
                    break;
                }
                default: {
                    Object[] args = new Object[1];
                    SoundPacks elbeNia4 = this.getViewModel().elbeNia;
                    Context context4 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "view.context");
                    args[0] = elbeNia4.getShortName(context4);
                    text = this.getString(R.string.sound_pack_dialog_description, args);
                }
            }

            textView1.setText(text);
        }

        TextView actionButton = binding.actionButton;
        if (actionButton != null) {
            actionButton.setOnClickListener(new ProfileSkipClickListener(this, 1));
        }

        View closeButton = binding.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(new ClickListener(this, 1));
        }

        View circleBackground = binding.circleBackground;
        if (circleBackground != null) {
            // Two packs get a black circle at 0.5 alpha; all others get a white circle at 0.1
            // alpha.
            switch (this.getViewModel().elbeNia) {
                case OLAV_MOL:
                case ENZO_KNOL: {
                    Context context2 = view.getContext();
                    circleBackground.setBackground(ColorResources.DrawableLoader.getDrawable(context2, R.drawable.black_circle_bg));
                    circleBackground.setAlpha(0.5f);
                    break;
                }
                default: {
                    Context context3 = view.getContext();
                    circleBackground.setBackground(ColorResources.DrawableLoader.getDrawable(context3, R.drawable.white_circle_bg));
                    circleBackground.setAlpha(0.1f);
                }
            }
        }

        TextView textView2 = binding.actionButton;
        if (textView2 != null) {
            SoundPacks elbeNia1 = this.getViewModel().elbeNia;
            Context context5 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "view.context");
            textView2.setTextColor(elbeNia1.getButtonColor(context5));
        }

        ImageView imageView1 = binding.backgroundImage;
        SoundPacks elbeNia2 = this.getViewModel().elbeNia;
        Context context6 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "view.context");
        imageView1.setImageDrawable(elbeNia2.getBackground(context6));
        View retryButton = binding.retryButton;
        if (retryButton != null) {
            retryButton.setOnClickListener(new DialogClickListener(this, 5));
            // Visibility 8 is View.GONE; the retry button stays hidden until a download fails.
            retryButton.setVisibility(8);
        }

        // Copies the view model's cancelable setting to the dialog before the download starts.
        cancelableDialog = this.getViewModel().cancelableDialog;
        // The download starts as soon as the view exists, with no user action needed.
        this.startDownload();
    }

    /**
     * Resets the views to the busy state (button text, an empty progress bar made visible, retry
     * hidden) and then starts a new download for the view model's pack.
     */
    public final void startDownload() {
        ViewBinding viewBinding = this._binding;
        Intrinsics.checkNotNull(viewBinding);
        ElbeNiaDownloadDialogBinding binding = (ElbeNiaDownloadDialogBinding)viewBinding;
        TextView textView = binding.actionButton;
        if (textView != null) {
            textView.setText(this.getString(R.string.busy_dotted));
        }

        SimpleProgressBar simpleProgressBar = binding.progressBar;
        if (simpleProgressBar != null) {
            // Progress 0 out of a total of 1 shows an empty bar until the first update is posted.
            simpleProgressBar.setProgress(0.0f, 1.0f);
            simpleProgressBar.setVisibility(0);
        }

        View retryButton = binding.retryButton;
        if (retryButton != null) {
            retryButton.setVisibility(8);
        }

        Context context = this.getContext();
        if (context != null) {
            SoundPacks elbeNia = this.getViewModel().elbeNia;
            Context context1 = this.getContext();
            // Stays 0 when there is no context, the pack is not on disk, or the map has no entry
            // under this pack's key.
            long lastKnownDate = 0;
            if (context1 != null) {
                if (ElbeNiaDownloader.isDownloaded(context1, this.getViewModel().elbeNia)) {
                    PreferenceValue pref = AppSettings.elbeNiaModifiedSince;
                    // The preference holds JSON for a map from String key to Long millis; a null
                    // parse result is replaced by an empty map.
                    Object map = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context1).getString(pref.key, new Gson().toJson(pref.defaultValue)), TypeToken.getParameterized(HashMap.class, String.class, Long.class).getType());
                    if (map == null) {
                        map = new HashMap();
                    }

                    Long modifiedSince = (Long)((Map)map).get(this.buildModifiedSinceKey());
                    if (modifiedSince != null) {
                        lastKnownDate = modifiedSince.longValue();
                    }
                }
            }

            // The downloader reports a Boolean result to DownloadResultCallback and progress as
            // two numbers to the ProgressUpdater bound to these views.
            ElbeNiaDownloader.download(elbeNia, context, lastKnownDate, new DownloadResultCallback(this), new ElbeNiaBackgroundDownloadDialog$ProgressUpdater(binding));
        }
    }


    // Stores the download on success, shows the retry state on failure
    final class DownloadResultCallback extends Lambda implements Function1 {
        /**
         * The dialog whose state, preferences and views this callback updates.
         */
        final ElbeNiaBackgroundDownloadDialog owner;

        public DownloadResultCallback(ElbeNiaBackgroundDownloadDialog dialog) {
            super(1);
            this.owner = dialog;
        }

        @Override
        public Object invoke(Object result) {
            this.invoke(((Boolean)result).booleanValue());
            return Unit.INSTANCE;
        }

        public void invoke(boolean success) {
            if (success) {
                ElbeNiaBackgroundDownloadDialog dialog = this.owner;
                dialog.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // If two successes are reported in the same millisecond, only the first writes the
                // modified-since map.
                if (dialog.lastAttemptMillis != currentTimeMillis) {
                    dialog.lastAttemptMillis = currentTimeMillis;
                    Context ctx = dialog.getContext();
                    if (ctx != null) {
                        PreferenceValue pref = AppSettings.elbeNiaModifiedSince;
                        Object map = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(ctx).getString(pref.key, new Gson().toJson(pref.defaultValue)), TypeToken.getParameterized(HashMap.class, String.class, Long.class).getType());
                        if (map == null) {
                            map = new HashMap();
                        }

                        Map map1 = (Map)map;
                        // Stores the local success time under this pack's key; a later
                        // startDownload reads it back as lastKnownDate.
                        map1.put(dialog.buildModifiedSinceKey(), System.currentTimeMillis());
                        // The preference is written only when the serialized map differs from what
                        // is already stored.
                        if (!Intrinsics.areEqual(PreferenceManager.getDefaultSharedPreferences(ctx).getString(pref.key, new Gson().toJson(pref.defaultValue)), new Gson().toJson(map1))) {
                            String json = new Gson().toJson(map1);
                            pref.save(ctx, json);
                        }
                    }
                }

                Context ctx2 = dialog.getContext();
                if (ctx2 != null) {
                    ArrayList downloadedPacks;
                    PreferenceValue prefSavePacks = AppSettings.downloadedSoundPacks;
                    String savedPacks = PreferenceManager.getDefaultSharedPreferences((ctx2)).getString(prefSavePacks.key, new Gson().toJson(prefSavePacks.defaultValue));
                    // If the stored list cannot be parsed, an empty list is used, so the pack is
                    // still recorded and the error does not propagate.
                    try {
                        Object list = new Gson().fromJson(savedPacks, TypeToken.getParameterized(ArrayList.class, SoundPacks.class).getType());
                        if (list == null) {
                            list = new ArrayList();
                        }

                        downloadedPacks = (ArrayList)list;
                    } catch (Exception e) {
                        downloadedPacks = new ArrayList();
                    }

                    // The pack is added only once, so the saved list never holds it twice.
                    if (!downloadedPacks.contains(dialog.getViewModel().elbeNia)) {
                        downloadedPacks.add(dialog.getViewModel().elbeNia);
                    }

                    prefSavePacks = AppSettings.downloadedSoundPacks;
                    if (!Intrinsics.areEqual(new Gson().toJson(downloadedPacks), PreferenceManager.getDefaultSharedPreferences((ctx2)).getString(prefSavePacks.key, new Gson().toJson(prefSavePacks.defaultValue)))) {
                        String json = new Gson().toJson(downloadedPacks);
                        prefSavePacks.save((ctx2), json);
                    }
                }

                // Makes the pack selected and active, refreshes the store and logs success.
                dialog.reportDownloadResult(dialog.getViewModel().elbeNia, true);
                // BuyDialogArgs with this pack and false is published only while the fragment is
                // still attached.
                if (dialog.isAdded()) {
                    ElbeNiaEventBus bus = ViewFinder.findEventBus(dialog);
                    SoundPacks elbeNia = dialog.getViewModel().elbeNia;
                    Intrinsics.checkNotNullParameter(elbeNia, "elbenia");
                    EventPublisher.publish(bus, new BuyDialogArgs(elbeNia, false));
                }
            } else {
                ElbeNiaBackgroundDownloadDialog dialog = this.owner;
                // Give up after the third failed attempt
                if (++dialog.failedAttempts >= 3) {
                    // failedAttempts goes 1, 2, 3: the first two failures only switch to the retry
                    // state, while the third and every later failure also show the error, log it,
                    // and call onDownloadFailed.
                    dialog.reportDownloadResult(dialog.getViewModel().elbeNia, false);
                    ViewFinder.findEventBus(dialog).onDownloadFailed();
                }

                ViewBinding viewBinding = dialog._binding;
                Intrinsics.checkNotNull(viewBinding);
                ElbeNiaDownloadDialogBinding binding2 = (ElbeNiaDownloadDialogBinding)viewBinding;
                TextView textView = binding2.actionButton;
                if (textView != null) {
                    textView.setText(dialog.getString(R.string.common_try_again));
                }

                // The retry button is shown and the progress bar hidden (0 is VISIBLE, 8 is GONE)
                // so the user can start another attempt.
                View view = binding2.retryButton;
                if (view != null) {
                    view.setVisibility(0);
                }

                view = binding2.progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
            }
        }
    }

    /**
     * Returns the view model, creating it from the arguments on first use.
     */
    public final ElbeNiaDownloadViewModel getViewModel() {
        return (ElbeNiaDownloadViewModel)this.viewModel$delegate.getValue();
    }
}
