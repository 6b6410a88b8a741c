package kh;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.talririx.controllers.fragments.settings.advanced.general.privacy.PrivacyDetailsFragment;

/** The privacy details page's answer to a permission request: its permission rows are read again. */
public final class PermissionResultCallback implements Function2<String, Boolean, Unit> {
    public final PrivacyDetailsFragment fragment;

    public PermissionResultCallback(PrivacyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String permission, Boolean granted) {
        fragment.refreshPermissionRows();
        return Unit.INSTANCE;
    }
}
