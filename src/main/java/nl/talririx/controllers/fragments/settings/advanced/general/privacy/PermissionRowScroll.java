package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import jj.PermissionRowBinding;
import jj.PrivacyDetailsBinding;

/**
 * Scrolls the privacy details page to the permission row that the system's permission settings
 * opened it for (posted once the rows are laid out).
 */
public final class PermissionRowScroll implements Runnable {
    public final PrivacyDetailsFragment fragment;
    public final PermissionRowBinding row;

    public PermissionRowScroll(PrivacyDetailsFragment fragment, PermissionRowBinding row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void run() {
        PrivacyDetailsBinding binding = (PrivacyDetailsBinding) fragment.getBinding();
        if (binding != null) {
            binding.scrollView.smoothScrollTo(0, row.getRoot().getTop());
        }
    }
}
