/*
 * Provides a configurable settings row over SettingsNormalBinding that shows one trailing control
 * chosen by a mode: subtitle, switch, check mark, radio pair, mute icon, volume area, button label
 * or arrow. The XML constructor reads styled attributes into fields, applies text, description,
 * badge, margin and inset, then calls refresh; the code constructors set primaryText and
 * selectedValue directly. Unless collapsed, refresh copies fields into views, finds the Logger2
 * value whose key equals selectedValue and passes it to applyMode, which maps it through
 * ModeOrdinals and toggles visibilities, mostly through setVisibleViews. Setters update a field
 * and its view, several calling refresh only on change, and clicks are routed to mainLayout.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import app.util.DimensionFunctionsKt;

import app.di.AttributeIds;
import androidx.appcompat.widget.SwitchCompat;

import kotlin.collections.ArraysKt;

import databinding.SettingsNormalBinding;

import enumutil.Ordinals;

import handlers.RadioCheckedListener;

import java.util.Objects;
import java.util.regex.Pattern;

import modes.Logger2;

import nl.talririx.R;

import kotlin.text.StringsKt;

import app.util.ViewUtilsKt;

public final class SettingsNormalLayout extends SettingsLayout {

  /**
   * Mode used when selectedValue matches no Logger2 key; applyMode sends 0 to its default case,
   * which shows the arrow.
   */
  public static final int DEFAULT_STATE = 0;
  public final SettingsNormalBinding binding;
  /**
   * When true, refresh shows the lock icon and hides every trailing control instead of applying a
   * mode.
   */
  public boolean collapsed;
  public Drawable icon;
  public boolean linkIcon;
  public ImageView arrow;
  public ImageView iconBeforeText;
  public boolean newLabelShown;
  public boolean showBadge;
  public boolean showProLabel;
  public boolean showProLabelAlt;
  public boolean notificationsOff;
  public String primaryText;
  public String secondaryText;
  /**
   * A color resource id; 0 leaves txtPrimary's color from the layout.
   */
  public int textColorRes;

  /**
   * refresh renders 1 as the default typeface and any other value as bold.
   */
  public int typefaceStyle;

  /**
   * Text for txtSecondary in modes 1, 3 and 10, separate from secondaryText, which fills
   * txtSecondaryLabel.
   */
  public String subtitle;
  public CharSequence description;
  /**
   * The key matched against Logger2.key in refresh to pick the mode.
   */
  public String selectedValue;
  public SwitchCompat switchOnOff;
  /** The row's switch under the name the first-generation settings screens use (the same view as switchOnOff). */
  public SwitchCompat switchView;
  public RadioGroup radioButtonGroup;
  public String optionOne;
  public String optionTwo;
  public RadioButton radioGroupItem1;
  public RadioButton radioGroupItem2;
  public TextView buttonLabel;
  public boolean useAltTitle;
  public boolean wideMargin;

  public SettingsNormalLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    SettingsNormalBinding binding2 = SettingsNormalBinding.inflate(LayoutInflater.from(getContext()), this);
    this.binding = binding2;
    // Set before any refresh so the title starts in the regular typeface.
    typefaceStyle = 1;
    SwitchCompat switchCompat = binding.switchOnOff;
    switchOnOff = switchCompat;
    switchView = switchCompat;
    radioButtonGroup = binding.radioButtonGroup;
    radioGroupItem1 = binding.radioGroupItem1;
    radioGroupItem2 = binding.radioGroupItem2;
    buttonLabel = binding.settingsNormalLayoutButton;
    // collapsed is still false, so this changes nothing and calls no refresh.
    setCollapsed(false);
    ImageView imageView = binding.arrow;
    arrow = imageView;
    imageView = binding.iconBeforeText;
    iconBeforeText = imageView;
    // Kept non-clickable so these do not take taps meant for mainLayout; modes 4 and 11 in
    // applyMode make them clickable again.
    binding.switchOnOff.setClickable(false);
    binding.settingsNormalLayoutButton.setClickable(false);
    binding.txtPrimary.setVisibility(View.VISIBLE);
    Resources.Theme theme = context.getTheme();
    int[] attrs2 = AttributeIds.settingsAttrs;
    // The indexes read below refer to positions in settingsAttrs; the array is recycled in finally
    // even if a read throws.
    TypedArray a2 = theme.obtainStyledAttributes(attrs, attrs2, 0, 0);
    try {
      // Retrieve values for various attributes
      icon = a2.getDrawable(3);
      primaryText = a2.getString(9);
      secondaryText = a2.getString(11);
      textColorRes = a2.getResourceId(10, 0);
      // The attribute's integer, default 0, is used as an index into the array Ordinals.range(2)
      // returns.
      typefaceStyle = Ordinals.range(2)[a2.getInt(12, 0)];
      subtitle = a2.getString(16);
      description = a2.getString(1);
      selectedValue = a2.getString(20);
      optionOne = a2.getString(14);
      optionTwo = a2.getString(15);
      showBadge = a2.getBoolean(17, false);

      // Show Pro Label or not
      boolean showProLabel = a2.getBoolean(13, false);
      // Compared with the field, which starts false, so the label is touched only when the
      // attribute is true.
      if (this.showProLabel != showProLabel) {
        this.showProLabel = showProLabel;

        ImageView proLabel = binding.proLabel;
        ViewUtilsKt.setVisibilityState(proLabel, this.showProLabel, false);
      }

      // Collapse the view or not
      setCollapsed(a2.getBoolean(5, false));

      // Show Link Icon or not
      boolean linkIcon = a2.getBoolean(4, false);
      if (this.linkIcon != linkIcon) {
        this.linkIcon = linkIcon;
        // This refresh runs before useAltTitle and inset are read; the final refresh repaints with
        // all attributes.
        refresh();
      }

      // Show Pro Label (Alt) or not
      boolean showProLabelAlt = a2.getBoolean(18, false);
      if (this.showProLabelAlt != showProLabelAlt) {
        this.showProLabelAlt = showProLabelAlt;

        ImageView proLabel = binding.proLabel;
        // Both pro-label flags drive the same view, and each block runs only on a change from
        // false, so either flag being true leaves it visible.
        ViewUtilsKt.setVisibilityState(proLabel, this.showProLabelAlt, false);
      }

      // Notifications off icon
      boolean notificationsOff = a2.getBoolean(7, false);
      if (this.notificationsOff != notificationsOff) {
        this.notificationsOff = notificationsOff;
        refresh();
      }
      // If true, use primary text as alternative title
      useAltTitle = a2.getBoolean(6, false);

      // If true, add a start margin to the primary text
      wideMargin = a2.getBoolean(19, false);

      // If true, inset the view
      inset = a2.getBoolean(2, false);
    } finally {
      a2.recycle(); // Recycle TypedArray
    }

    String primaryKey = primaryText;
    // Every "%s" becomes the app name, e.g. "About %s" turns into "About " followed by the
    // app_name string.
    if (primaryKey != null && StringsKt.contains(primaryKey, "%s", false)) {
      String appName = getResources().getString(R.string.app_name);
      primaryText = StringsKt.replace(primaryKey, "%s", appName, false);
    }

    TextView txtPrimary = binding.txtPrimary;
    if (txtPrimary != null) {
      txtPrimary.setText(primaryText);
    }
    binding.txtSecondaryLabel.setText(secondaryText);
    // Goes through setDescription for the same "%s" substitution and to show or hide the
    // description block.
    setDescription(description);

    if (useAltTitle) {
      // Later refreshes still write txtPrimary's text but leave its visibility alone, so the title
      // stays in txtAltTitle.
      binding.txtPrimary.setVisibility(View.GONE);
      binding.txtAltTitle.setVisibility(View.VISIBLE);
      binding.txtAltTitle.setText(primaryText);
    }

    if (showBadge) {
      binding.badge.setVisibility(View.VISIBLE);
    }

    if (wideMargin) {
      // These params replace the ones from the layout XML entirely.
      ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.setMargins(DimensionFunctionsKt.dpToPxInt(16), 0, 0, 0);
      binding.txtPrimary.setLayoutParams(lp);
    }

    if (inset) {
      // Within this block the ternary always gives 16dp; the bottom strip stays reserved for the
      // separator.
      setPadding(
          inset ? DimensionFunctionsKt.dpToPxInt(16) : 0,
          0,
          0,
          separatorHeight);
      binding.layoutDescription.setPadding(DimensionFunctionsKt.dpToPxInt(16), 0, 0, 0);
      binding.mainLayout.setPadding(DimensionFunctionsKt.dpToPxInt(16), 0, DimensionFunctionsKt.dpToPxInt(16), 0);
    }

    if (showProLabel || collapsed) {
      binding.arrow.setVisibility(View.GONE);
      binding.lockIcon.setVisibility(View.VISIBLE);
    }

    // refresh sets this image as well, so a later refresh keeps the link icon.
    if (linkIcon) {
      binding.arrow.setImageResource(R.drawable.ic_link);
    }

    // Applies every field read above, including the mode from selectedValue.
    refresh();
  }

  /**
   * No attributes are read here, so icon, subtitle and textColorRes stay null or 0 and the mode
   * comes from selectedValue alone.
   */
  public SettingsNormalLayout(Context context, String primaryText, String selectedValue) {
    super(context);
    SettingsNormalBinding binding2 = SettingsNormalBinding.inflate(LayoutInflater.from(getContext()), this);
    this.binding = binding2;
    typefaceStyle = 1;
    SwitchCompat switchCompat = binding.switchOnOff;
    switchOnOff = switchCompat;
    switchView = switchCompat;
    radioButtonGroup = binding.radioButtonGroup;
    radioGroupItem1 = binding.radioGroupItem1;
    radioGroupItem2 = binding.radioGroupItem2;
    buttonLabel = binding.settingsNormalLayoutButton;
    setCollapsed(false);
    ImageView imageView = binding.arrow;
    arrow = imageView;
    imageView = binding.iconBeforeText;
    iconBeforeText = imageView;
    binding.switchOnOff.setClickable(false);
    binding.settingsNormalLayoutButton.setClickable(false);
    binding.txtPrimary.setVisibility(View.VISIBLE);
    this.primaryText = primaryText;
    this.selectedValue = selectedValue;
    refresh();
  }

  /**
   * A row built in code, such as an option of a multi-check setting: [primaryText] is its title.
   */
  public SettingsNormalLayout(Context context, String primaryText) {
    // Goes through the XML constructor with a null attribute set, then replaces the title;
    // setPrimaryText performs no "%s" substitution.
    this(context, (AttributeSet) null);
    setPrimaryText(primaryText);
  }

  /**
   * Every trailing view passed in becomes VISIBLE and every other one GONE; e.g. passing only the
   * switch also hides the description, check mark, secondary text, mute icon, radio group, volume
   * area and button label.
   */
  public final void setVisibleViews(View... visible) {
    LinearLayout layoutDescription = binding.layoutDescription;
    // ArraysKt.contains compares with equals, which for views means the same instance.
    boolean sub = ArraysKt.contains(visible, layoutDescription);
    layoutDescription.setVisibility(!sub ? View.GONE : View.VISIBLE);

    ImageView checked = binding.checked;
    sub = ArraysKt.contains(visible, checked);
    checked.setVisibility(!sub ? View.GONE : View.VISIBLE);

    TextView txtSecondary = binding.txtSecondary;
    sub = ArraysKt.contains(visible, txtSecondary);
    txtSecondary.setVisibility(!sub ? View.GONE : View.VISIBLE);

    SwitchCompat switchOnOff = binding.switchOnOff;
    sub = ArraysKt.contains(visible, switchOnOff);
    switchOnOff.setVisibility(!sub ? View.GONE : View.VISIBLE);

    ImageView muteIcon = binding.muteIcon;
    sub = ArraysKt.contains(visible, muteIcon);
    muteIcon.setVisibility(!sub ? View.GONE : View.VISIBLE);

    sub = ArraysKt.contains(visible, radioButtonGroup);
    radioButtonGroup.setVisibility(!sub ? View.GONE : View.VISIBLE);

    LinearLayout layoutVolume = binding.layoutVolume;
    sub = ArraysKt.contains(visible, layoutVolume);
    layoutVolume.setVisibility(!sub ? View.GONE : View.VISIBLE);

    sub = ArraysKt.contains(visible, buttonLabel);
    buttonLabel.setVisibility(sub ? View.VISIBLE : View.GONE);

    sub = ArraysKt.contains(visible, binding.mainLayout);
    // Unless mainLayout is passed, its height is fixed to settings_normal_layout_height by writing
    // into its existing LayoutParams; passing it keeps the height it has.
    if (!sub) {
      binding.mainLayout.getLayoutParams().height =
          (int) getResources().getDimension(R.dimen.settings_normal_layout_height);
    }
  }

  public final void refresh() {
    TextView txtPrimary = binding.txtPrimary;
    txtPrimary.setText(primaryText);
    if ((textColorRes != 0)) {
      // getColor needs textColorRes to name a color resource, or it throws.
      txtPrimary.setTextColor(txtPrimary.getContext().getColor(textColorRes));
    }
    txtPrimary.setTypeface(typefaceStyle == 1 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

    // A null icon leaves iconBeforeText as it was rather than hiding it.
    if ((icon != null)) {
      iconBeforeText.setVisibility(View.VISIBLE);
      iconBeforeText.setImageDrawable(icon);
    }

    if (linkIcon) {
      binding.arrow.setImageResource(R.drawable.ic_link);
    }
    if (collapsed) {
      binding.lockIcon.setVisibility(View.VISIBLE);
      binding.arrow.setVisibility(View.GONE);
      binding.txtSecondary.setVisibility(View.GONE);
      binding.switchOnOff.setVisibility(View.GONE);
      binding.layoutVolume.setVisibility(View.GONE);
      binding.muteIcon.setVisibility(View.GONE);
      binding.settingsNormalLayoutButton.setVisibility(View.GONE);
    } else {
      binding.lockIcon.setVisibility(View.GONE);

      // Searches Logger2.values() in order and takes the first whose key equals selectedValue; a
      // null selectedValue matches only a null key, and no match leaves 0, which shows the arrow.
      int mode = DEFAULT_STATE;
      String value = selectedValue;
      for (int m : Logger2.values()) {
        if (Objects.equals(Logger2.key(m), value)) {
          mode = m;
          break;
        }
      }
      applyMode(mode);
    }
  }

  /** The speed-cam mute rows' name for notificationsOff: sets it and shows it (the mute icon). */
  public final void setMuted(boolean muted) {
    // Mode 9 picks the mute icon from notificationsOff, so a change needs a refresh to show.
    if (notificationsOff != muted) {
      notificationsOff = muted;
      refresh();
    }
  }

  public final void setChecked(boolean checked) {
    // Shows or hides the check mark without changing the mode; mode 7 prepares that icon hidden
    // for this.
    ViewUtilsKt.setVisibilityState(binding.checked, checked, false);
  }

  public final void setDescription(CharSequence description) {
    // Every "%s" is replaced by the app name before the value is stored.
    if ((description != null) && StringsKt.contains(description, "%s", false)) {
      Pattern d2 = Pattern.compile("%s");
      String appName = getResources().getString(R.string.app_name);
      description = (CharSequence) d2.matcher(description).replaceAll(appName);
    }
    this.description = description;


    // Null or empty text hides the whole description block; a later setVisibleViews call that
    // omits layoutDescription hides it too.
    if (!TextUtils.isEmpty(description)) {
      binding.layoutDescription.setVisibility(View.VISIBLE);
      binding.txtDescription.setText(description);
    } else {
      binding.layoutDescription.setVisibility(View.GONE);
    }
  }

  public final void setCollapsed(boolean collapsed) {
    // Setting the same value skips refresh.
    if (this.collapsed != collapsed) {
      this.collapsed = collapsed;
      refresh();
    }
  }

  public final void setPrimaryText(String text) {
    // Does not call refresh; refresh writes the same field back, so the text survives it.
    primaryText = text;
    binding.txtPrimary.setText(text);
  }

  public final void setSecondaryText(String text) {
    // Writes subtitle, not secondaryText; modes 1, 3 and 10 set txtSecondary from subtitle again,
    // so refresh keeps this text.
    subtitle = text;
    binding.txtSecondary.setText(text);
  }

  /** The row's value (the C-ITS vehicle settings' vehicle type): shown as its subtitle. */
  public final void setValueText(String text) {
    setSecondaryText(text);
  }

  public final void setNewLabel(boolean newLabelShown) {
    // Only a change touches the label view.
    if (this.newLabelShown != newLabelShown) {
      this.newLabelShown = newLabelShown;

      ViewUtilsKt.setVisibilityState(binding.newLabel, newLabelShown, false);
    }
  }

  public final void applyMode(int typeState) {
    int type;
    // 0 goes to the default case; any other value n reads ordinals[n - 1], so n from 1 to 12 picks
    // case n, and a position past 12 within the table holds 0 and also falls to default.
    switch ((typeState != 0) ? ModeOrdinals.ordinals[typeState - 1] : -1) {
      case 1:
        // Unlike case 3, this leaves the arrow as it was, because setVisibleViews does not touch
        // it.
        TextView txtSecondary = binding.txtSecondary;
        txtSecondary.setVisibility(View.VISIBLE);
        txtSecondary.setText(subtitle);
        setVisibleViews(binding.txtSecondary);
        break;
      case 2:
        binding.arrow.setVisibility(View.GONE);
        binding.switchOnOff.setVisibility(View.VISIBLE);
        setVisibleViews(binding.switchOnOff);
        break;
      case 3:
        binding.arrow.setVisibility(View.GONE);
        TextView txtSecondary2 = binding.txtSecondary;
        txtSecondary2.setVisibility(View.VISIBLE);
        txtSecondary2.setText(subtitle);
        setVisibleViews(binding.txtSecondary);
        break;
      case 4:
        // Makes the switch visible and clickable without setVisibleViews, so other trailing views
        // keep their state.
        binding.arrow.setVisibility(View.GONE);
        SwitchCompat switchCompat2 = binding.switchOnOff;
        binding.switchOnOff.setVisibility(View.VISIBLE);
        switchCompat2.setClickable(true);
        break;
      case 5:
        binding.arrow.setVisibility(View.GONE);
        binding.switchOnOff.setVisibility(View.VISIBLE);
        // Passing mainLayout keeps its height; hideSeparator already posts a redraw and drops the
        // bottom padding.
        setVisibleViews(binding.switchOnOff, binding.layoutDescription, binding.mainLayout);
        hideSeparator();
        invalidate();
        break;
      case 6:
        binding.arrow.setVisibility(View.GONE);
        setVisibleViews(binding.checked);
        break;
      case 7:
        binding.arrow.setVisibility(View.GONE);
        ImageView imageView5 = binding.checked;
        imageView5.setVisibility(View.GONE);
        // Resized to 16dp square and left hidden; setChecked shows it, as
        // SettingsMultiCheckLayout's rows do.
        imageView5.setImageResource(R.drawable.drawer_checked);
        type = DimensionFunctionsKt.dpToPxInt(16);

        ViewGroup.LayoutParams lp = imageView5.getLayoutParams();
        lp.height = type;
        lp.width = type;
        imageView5.setLayoutParams(lp);
        break;
      case 8:
        binding.arrow.setVisibility(View.GONE);
        radioButtonGroup.setVisibility(View.VISIBLE);
        radioButtonGroup.setOnCheckedChangeListener(
            new RadioCheckedListener(this, DEFAULT_STATE + 1));
        radioGroupItem1.setText(optionOne);
        radioGroupItem2.setText(optionTwo);
        setVisibleViews(radioButtonGroup);
        break;
      case 9:
        binding.arrow.setVisibility(View.GONE);
        ImageView imageView7 = binding.muteIcon;
        // Reads notificationsOff at refresh time, which is why setMuted refreshes on change.
        imageView7.setImageResource((notificationsOff) ? R.drawable.ic_notifications_off
            : R.drawable.ic_notifications);
        imageView7.setVisibility(View.VISIBLE);
        break;
      case 10:
        binding.arrow.setVisibility(View.GONE);
        binding.txtSecondary.setVisibility(View.VISIBLE);
        binding.txtSecondary.setText(subtitle);
        binding.layoutVolume.setVisibility(View.VISIBLE);
        setVisibleViews(binding.layoutVolume, binding.txtSecondary);
        break;
      case 11:
        binding.arrow.setVisibility(View.GONE);
        TextView buttonLabel = this.buttonLabel;
        buttonLabel.setVisibility(View.VISIBLE);
        buttonLabel.setClickable(true);
        setVisibleViews(this.buttonLabel);
        break;
      case 12:
        binding.arrow.setVisibility(View.GONE);
        // With no arguments every trailing view is hidden and mainLayout's height is fixed.
        setVisibleViews();
        break;
      default:
        binding.arrow.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public final void setOnClickListener(View.OnClickListener listener) {
    // Listeners go to mainLayout rather than the row itself, matching the switch and button being
    // non-clickable.
    binding.mainLayout.setOnClickListener(listener);
  }

  /**
   * Maps the first twelve positions to case labels 1 to 12 in applyMode; the static init writes
   * index 11, so Logger2.values() must have at least twelve entries or loading this class throws.
   */
  public static final class ModeOrdinals {
    public static final int[] ordinals;

    static {
      int[] ints = new int[Logger2.values().length];
      ints[0] = 1;
      ints[1] = 2;
      ints[2] = 3;
      ints[3] = 4;
      ints[4] = 5;
      ints[5] = 6;
      ints[6] = 7;
      ints[7] = 8;
      ints[8] = 9;
      ints[9] = 10;
      ints[10] = 11;
      ints[11] = 12;
      ordinals = ints;
    }
  }

  /** A view of this row by id (the first device generation's settings screen looks up its main area). */
  public View findCachedView(int id) {
    return findViewById(id);
  }
}
