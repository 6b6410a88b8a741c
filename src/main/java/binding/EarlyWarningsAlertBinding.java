/*
 * Binds the activity_early_warnings_alert layout. bind looks up seven children by id in a fixed
 * order: the close button, background, distance text, dot view, icon, title and the Compose view.
 * The first one that is missing ends the lookup with a NullPointerException naming its resource.
 * content is not looked up by id: bind passes the root for it, so rootView and content are the
 * same RelativeLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.EarlyWarningDotView;

/**
 * View binding for the activity_early_warnings_alert layout.
 */
public final class EarlyWarningsAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, as bind passes it.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View background;

  @NonNull
  public final TextView distance;

  @NonNull
  public final EarlyWarningDotView dotView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Found under the toastView id.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * The parameter order is not the field order: content comes eighth, after title. A caller must
   * keep this order, because most parameters share a type and a swap would still compile.
   */
  public EarlyWarningsAlertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull View background, @NonNull TextView distance, @NonNull EarlyWarningDotView dotView,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull RelativeLayout content,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.close = close;
    this.background = background;
    this.distance = distance;
    this.dotView = dotView;
    this.icon = icon;
    this.title = title;
    this.content = content;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarlyWarningsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarlyWarningsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root and not the parent. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_early_warnings_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarlyWarningsAlertBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // When several views are missing, only the first one in this order is reported. For example,
      // if both the icon and the title are absent, the message names earlyWarningIcon.
      id = R.id.closeBtn;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.earlyWarningBackground;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.earlyWarningDistance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.earlyWarningDotView;
      EarlyWarningDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.earlyWarningIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.earlyWarningTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toastView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as content. Both casts need the layout's root to
      // be a RelativeLayout.
      return new EarlyWarningsAlertBinding((RelativeLayout) rootView, close, background, distance,
          dotView, icon, title, (RelativeLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
