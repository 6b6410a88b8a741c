/*
 * Hosts a screen whose layout has one required child, a toolbar, on top of the shared view-binding
 * action-bar base class. createBinding inflates the layout and wraps it together with that
 * toolbar. getToolbar reads the toolbar back from the binding, and onCreate recolours its title
 * once super.onCreate has run. Permission results reaching the activity go first to the superclass
 * and then to the shared PermissionChecker singleton.
 */
package nl.talririx.controllers.activities.privacy;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.PrivacyDetailsBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActionBarActivity;
import nl.talririx.views.CenteredToolbar;

import app.permissions.PermissionChecker;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyDetailsActivity extends BaseViewBindingActionBarActivity {
    @Override
    public final Toolbar getToolbar() {
        // Works only once getBinding returns the PrivacyDetailsBinding built by createBinding, so
        // it must not be called before the binding exists.
        final CenteredToolbar toolbar = ((PrivacyDetailsBinding)this.getBinding()).toolbarPrivacyDetails;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbarPrivacyDetails");
        return toolbar;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // The layout is inflated with no parent. If the toolbar id is absent, the code below
        // throws NullPointerException with the id's full resource name instead of returning a
        // binding.
        final View inflate = this.getLayoutInflater().inflate(R.layout.activity_privacy_details, null, false);
        final CenteredToolbar toolbar = (CenteredToolbar)ViewBindings.findChildViewById(inflate, R.id.toolbarPrivacyDetails);
        if (toolbar != null) {
            return new PrivacyDetailsBinding((ConstraintLayout)inflate, toolbar);
        }
        final String resourceEntryName = inflate.getResources().getResourceName(R.id.toolbarPrivacyDetails);
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(resourceEntryName);
        throw new NullPointerException(sb.toString());
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // As an ARGB colour int, -1 is opaque white. This runs after super.onCreate so that the
        // binding and its toolbar already exist.
        this.getToolbar().setTitleTextColor(-1);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Both arrays must be non-null; a null throws here before anything is forwarded.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final PermissionChecker dispatcher = PermissionChecker.INSTANCE;
        dispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
