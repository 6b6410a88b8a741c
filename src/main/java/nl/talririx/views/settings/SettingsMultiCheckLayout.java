/*
 * Builds a single-choice list from a Map by adding one row per entry to the container of an
 * inflated NightmodeLinearLayout. setItems marks the entry whose key equals selectedKey, or the
 * first entry when selectedKey is null, and gives each row a MultiCheckClickListener built from
 * this layout, the map and that entry. useCompactRows picks the row type: SettingsMultiCheckItem
 * rows (from normalRowWhen) with their separator hidden and check icon shown when selected, or
 * SettingsNormalLayout rows (from compactRowWhen) marked with setChecked. The outer layout hides
 * its own separator.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import databinding.RootBinding;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.navigation3.NavActionLambda;
import app.pribetra.ui.HistoryActionLambda;
import app.settings.ui.MultiCheckClickListener;
import app.settings.ui.SettingsMultiCheckItem;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class SettingsMultiCheckLayout extends SettingsLayout {
  public static final int DEFAULT_INDEX;
  public final RootBinding binding;
  /**
   * Read on each setItems call; changing it does not rebuild rows already added.
   */
  public boolean useCompactRows;

  static {
    DEFAULT_INDEX = 0;
  }

  public SettingsMultiCheckLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflated without attaching, then added by hand; its root is cast to NightmodeLinearLayout
    // below, so the layout's root must be that type.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_multi_check, this, false);
    addView(view);
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    NightmodeLinearLayout rootView = (NightmodeLinearLayout) view;

    binding = new RootBinding(rootView, rootView, 3);

    // Only the rows draw separators; the outer layout drops its line and bottom padding.
    hideSeparator();
  }

  /** The debug settings' argument order (items first): the same as setItems(selectedKey, items). */
  public final void setItems(Map items, String selectedKey) {
    setItems(selectedKey, items);
  }

  /**
   * Removing all views first makes repeated calls replace the rows instead of appending to them.
   */
  public final void setItems(String selectedKey, Map items) {
    boolean selected;
    ((NightmodeLinearLayout) binding.container).removeAllViews();
    // Without a selected key the first entry is shown as selected
    int first = 1;
    // Rows follow the map's entrySet order, so with a null selectedKey the "first" entry is
    // whichever the map iterates first.
    for (Map.Entry item : (Set<Map.Entry>) items.entrySet()) {
      // Both rows are only described here; Kotlin's lazy builds one on the first getValue and
      // returns that same instance on later calls, so each entry creates just the row type in use.
      Lazy normalRowWhen = LazyKt.lazy(new HistoryActionLambda(2, this, item));
      Lazy compactRowWhen = LazyKt.lazy(new NavActionLambda(1, this, item));
      // With keys a, b, c: selectedKey "b" selects only b; selectedKey null selects a, plus any
      // entry whose key is null, because Objects.equals(null, null) is true; a key that matches
      // nothing selects no row.
      if ((selectedKey == null && first != 0) || Objects.equals(item.getKey(), selectedKey)) {
        selected = true;
      } else {
        selected = false;
      }
      // The map is cast to HashMap here, so setItems needs a HashMap or this throws
      // ClassCastException.
      View.OnClickListener clickListener = new MultiCheckClickListener(this, (HashMap) items, item);
      if (useCompactRows) {
        ((SettingsMultiCheckItem) normalRowWhen.getValue()).hideSeparator();
        if (selected) {
          ((ImageView) ((SettingsMultiCheckItem) normalRowWhen.getValue()).binding.checkIcon).setVisibility(View.VISIBLE);
        }
        ((SettingsMultiCheckItem) normalRowWhen.getValue()).setOnClickListener(clickListener);
        ((NightmodeLinearLayout) binding.container).addView((SettingsMultiCheckItem) normalRowWhen.getValue());
      } else {
        ((SettingsNormalLayout) compactRowWhen.getValue()).setOnClickListener(clickListener);
        ((SettingsNormalLayout) compactRowWhen.getValue()).setChecked(selected);
        ((NightmodeLinearLayout) binding.container).addView((SettingsNormalLayout) compactRowWhen.getValue());
      }
      // Cleared after the first entry so the null-key default applies only once.
      first = 0;
    }
  }
}
