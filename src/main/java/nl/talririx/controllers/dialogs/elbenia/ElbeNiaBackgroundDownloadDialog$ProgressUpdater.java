/*
 * Passes download progress to the dialog's SimpleProgressBar. The generic invoke unboxes both
 * Numbers to floats and returns Unit. The float overload posts a ProgressRunnable to the bar, so
 * the update runs on the view's UI thread even if the downloader reports from another thread; if
 * the binding has no progress bar, the update is dropped.
 */
package nl.talririx.controllers.dialogs.elbenia;

import jj.ElbeNiaDownloadDialogBinding;

import kotlin.Unit;

import nl.talririx.views.SimpleProgressBar;

import yc.ImagePickResultCallback;

import kotlin.jvm.internal.Lambda;

import zf.ProgressRunnable;

public final class ElbeNiaBackgroundDownloadDialog$ProgressUpdater extends Lambda implements ImagePickResultCallback {
    public final ElbeNiaDownloadDialogBinding val$binding;

    public ElbeNiaBackgroundDownloadDialog$ProgressUpdater(ElbeNiaDownloadDialogBinding binding) {
        super(2);
        this.val$binding = binding;
    }

    @Override
    public final Object invoke(Object progress, Object total) {
        this.invoke((float)(((Number)progress).floatValue()), ((Number)total).floatValue());
        return Unit.INSTANCE;
    }

    public void invoke(float progress, float total) {
        SimpleProgressBar progressBar = this.val$binding.progressBar;
        if (progressBar != null) {
            progressBar.post(new ProgressRunnable(progressBar, progress, total));
        }
    }
}
