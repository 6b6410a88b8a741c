package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.talririx.R;

/**
 * The layout's root is the text view itself, so rootView and contentText always refer to the same
 * object.
 */
public final class EmojiWidgetBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView contentText;

  public EmojiWidgetBinding(@NonNull TextView rootView, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the view is added to parent, when one is given, explicitly below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.view_smiley_widget_emoji, parent, false);
    if (parent != null) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root is itself the text view.
    TextView contentText = (TextView) root;

    return new EmojiWidgetBinding(contentText, contentText);
  }
}
