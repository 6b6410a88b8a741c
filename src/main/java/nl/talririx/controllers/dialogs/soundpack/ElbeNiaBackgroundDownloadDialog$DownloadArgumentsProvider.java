/*
 * Supplies the download dialog's navigation arguments as a Bundle when its lazily created view
 * model first asks for them. It throws instead of returning null when the fragment has no
 * arguments.
 */
package nl.talririx.controllers.dialogs.soundpack;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElbeNiaBackgroundDownloadDialog$DownloadArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public ElbeNiaBackgroundDownloadDialog$DownloadArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0, because invoke takes no parameters.
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // The message embeds the fragment's toString, so the log shows which fragment was opened
        // without arguments.
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.$this_navArgs).append(" has null arguments").toString());
    }
}
