/*
 * Inflates a layout showing a single text, checks that three required child views exist by id, and
 * puts the primaryText styled attribute into the txtPrimary TextView. The lookups are nested so
 * missingId always names the first id not found, and the constructor throws NullPointerException
 * with that id's resource name if any is absent.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.di.AttributeIds;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeView;

import a1.ViewFinder;

/**
 * A settings layout which displays a single primary text, used as a negative button.
 */
public final class SettingsNegativeButtonLayout extends SettingsLayout {

  public String primaryText;

  public SettingsNegativeButtonLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    View root = LayoutInflater.from(context)
        .inflate(R.layout.view_settings_negative_button, this, false);
    this.addView(root);

    // Each successful lookup advances missingId to the next id to check, so at the throw it holds
    // the first missing one.
    int missingId = R.id.mainLayout;
    if ((RelativeLayout) ViewFinder.findChild(root, R.id.mainLayout) != null) {
      missingId = R.id.topSeparator;
      if ((NightmodeView) ViewFinder.findChild(root, R.id.topSeparator) != null) {
        missingId = R.id.txtPrimary;
        TextView txtPrimary = (TextView) ViewFinder.findChild(root, R.id.txtPrimary);
        if (txtPrimary != null) {
          LinearLayout view = (LinearLayout) root;

          Resources.Theme theme = context.getTheme();
          int[] attrs2 = AttributeIds.settingsAttrs;
          // Reads the same settingsAttrs set as SettingsNormalLayout, where index 9 is also the
          // primary text; the TypedArray must be recycled, hence the finally.
          TypedArray a2 = theme.obtainStyledAttributes(attrs, attrs2, 0, 0);
          try {
            // Read the primary text
            primaryText = a2.getString(9);
          } finally {
            a2.recycle(); // Recycle TypedArray
          }
          // A missing attribute gives null and sets an empty text.
          txtPrimary.setText(primaryText);
          return;
        }
      }
    }
    // Reached only when one of the three lookups returned null.
    String missingName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
