/*
 * On click, resets the content card's action button and then pops the back stack of the navigation
 * controller that hosts the fragment.
 */
package app.report.nav;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import nl.talririx.controllers.fragments.report.ReportSpeedcamFragment;

import app.binding.ContentCardBinding;

public final class PopBackStackClickListener implements View.OnClickListener {
    public final ContentCardBinding binding;
    public final ReportSpeedcamFragment fragment;

    public PopBackStackClickListener(ContentCardBinding binding, ReportSpeedcamFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.binding.actionButton.reset();
        // findNavController throws if the fragment has no navigation host, and the boolean that
        // popBackStack returns is ignored.
        FragmentKt.findNavController(this.fragment).popBackStack();
    }
}
