/*
 * Shows a horizontal row of traffic-light icons and dims those whose lane does not fit the current
 * navigation maneuver. While attached, bus subscriptions feed it. New light arrays replace
 * trafficLightItems, new directions replace navigationDirection, and one route state clears the
 * direction. Each of these runs updateActiveStates and then rebuildViews, so active flags are
 * settled before the icons are drawn with their alpha. Another subscription shifts the view
 * vertically, and onDetachedFromWindow clears the subscriptions.
 */
package nl.talririx.views.vri;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import util.DimensionUtils;

import app.common.core.rx.disposables.Disposables;
import app.location.cache.LocationCache;
import app.modules.core.util.ConnectivityUtils;
import app.navigation.direction.DirectionMapper;
import aw.BusAlertViewTranslateY;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsTrafficLight;
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection;
import nl.talririx.fmcore.models.enums.NavigationDirectionType;
import nl.talririx.fmcore.models.eventbuses.NavigationBus;
import nl.talririx.fmcore.models.eventbuses.RouteBus;
import nl.talririx.fmcore.models.eventbuses.RouteEvent;
import nl.talririx.fmcore.models.eventbuses.cits.VRIBus;
import nl.talririx.views.nightmode.NightmodeLinearLayout;

public final class NewVRIView extends NightmodeLinearLayout {
  public static final Companion Companion = new Companion();
  /**
   * Starts false; only gates the translation subscription.
   */
  public boolean translationEnabled;
  /**
   * Mirrors whether the last rebuildViews added at least one icon.
   */
  public boolean hasChildren;
  public final Disposables subscriptions;
  /**
   * Replaced as a whole on each portal event; updateActiveStates only mutates the isActive flags
   * of its elements.
   */
  public List<Companion.VRIViewItem> trafficLightItems;
  /**
   * While null, updateActiveStates changes nothing and items keep their current flags.
   */
  public MapLibreNavigationDirection navigationDirection;

  /**
   * Matches a light type, by ordinal, to the one navigation direction it serves. Ordinal 7 accepts
   * either U-turn, and ordinals 0, 8 and 9 accept nothing, so such lights never turn active
   * through lane or direction matching. Any other ordinal throws.
   */
  public final boolean isDirectionCompatible(CitsTrafficLight.TrafficLightType lightType, NavigationDirectionType directionType) {
    switch (lightType.ordinal()) {
      case 0:
      case 8:
      case 9:
        return false;
      case 1:
        return directionType == NavigationDirectionType.STRAIGHT;
      case 2:
        return directionType == NavigationDirectionType.TURN_LEFT;
      case 3:
        return directionType == NavigationDirectionType.TURN_RIGHT;
      case 4:
        return directionType == NavigationDirectionType.STRAIGHT_LEFT;
      case 5:
        return directionType == NavigationDirectionType.STRAIGHT_RIGHT;
      case 6:
        return directionType == NavigationDirectionType.STRAIGHT_LEFT_RIGHT;
      case 7:
        return directionType == NavigationDirectionType.U_TURN_LEFT || directionType == NavigationDirectionType.U_TURN_RIGHT;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Chooses among three strategies: straight-only when the light is away from the maneuver,
   * lane-by-lane when lanes line up with the lights, else the overall maneuver direction.
   */
  public final void updateActiveStates(List<Companion.VRIViewItem> items) {
    MapLibreNavigationDirection direction = this.navigationDirection;
    if (direction != null) {
      if (items.isEmpty()) {
        return;
      }

      // lane guidance is only used when the traffic light lies at the next maneuver (within 20 m)
      Companion.VRIViewItem first = CollectionsKt.firstOrNull(items);
      boolean atManeuver = false;
      if (first != null) {
        CitsTrafficLight report = first.trafficLight;
        if (report != null) {
          Location location = report.getLocation();
          if (location != null) {
            // Example: a direction distance of 130 and a light 115 m from the last cached fix
            // gives |130 - 115| = 15, which is at most 20, so lane guidance is used.
            float distance = location.distanceTo(LocationCache.lastLocation);
            atManeuver = Math.abs(direction.getDirectionDistance() - distance) <= 20;
          }
        }
      }

      // Away from the maneuver, only STRAIGHT lights stay active and every other item is dimmed.
      if (!atManeuver) {
        for (Companion.VRIViewItem item : items) {
          item.isActive = item.trafficLight.getType() == CitsTrafficLight.TrafficLightType.STRAIGHT;
        }

        return;
      }

      ArrayList<Companion.LaneGuidanceItem> laneItems = new ArrayList<>();
      // Lane entries that DirectionMapper cannot map are dropped, which can make the counts differ
      // and push the method into the fallback branch.
      for (MapLibreNavigationDirection.MapLibreLaneGuidanceType laneGuidance : direction.getLaneGuidanceList()) {
        NavigationDirectionType laneDirection = DirectionMapper.INSTANCE.directionFromGuidance(laneGuidance.getDirections());
        if (laneDirection != null) {
          laneItems.add(new Companion.LaneGuidanceItem(laneDirection, laneGuidance.isActive()));
        }
      }

      boolean lanesMatch = false;
      if (items.size() == laneItems.size()) {
        ArrayList<CitsTrafficLight.TrafficLightType> lightTypes = new ArrayList<>(items.size());
        for (Companion.VRIViewItem item : items) {
          lightTypes.add(item.trafficLight.getType());
        }

        // distinct keeps first-occurrence order, so position i pairs the i-th new light type with
        // the i-th new lane direction. Example: lights of ordinals 2, 1, 1 against lanes
        // TURN_LEFT, STRAIGHT, STRAIGHT give pairs (2, TURN_LEFT) and (1, STRAIGHT), both
        // compatible.
        List<CitsTrafficLight.TrafficLightType> distinctLightTypes = CollectionsKt.distinct(lightTypes);
        ArrayList<NavigationDirectionType> laneTypes = new ArrayList<>(laneItems.size());
        for (Companion.LaneGuidanceItem laneItem : laneItems) {
          laneTypes.add(laneItem.directionType);
        }

        List<NavigationDirectionType> distinctLaneTypes = CollectionsKt.distinct(laneTypes);
        // When the two reduced lists differ in size, the pairwise check is skipped and lanesMatch
        // stays false.
        lanesMatch = distinctLightTypes.size() == distinctLaneTypes.size();
        if (distinctLightTypes.size() == distinctLaneTypes.size()) {
          Iterator<CitsTrafficLight.TrafficLightType> typeIterator = distinctLightTypes.iterator();
          int index = 0;
          while (typeIterator.hasNext()) {
            CitsTrafficLight.TrafficLightType trafficLightType = typeIterator.next();
            if (!this.isDirectionCompatible(trafficLightType, distinctLaneTypes.get(index))) {
              lanesMatch = false;
              break;
            }

            index++;
          }
        }
      }

      // An item is active when it fits the direction of any active lane; if guidance marks no lane
      // active, every item is dimmed.
      if (lanesMatch) {
        ArrayList<Companion.LaneGuidanceItem> activeLanes = new ArrayList<>();
        for (Companion.LaneGuidanceItem laneItem : laneItems) {
          if (laneItem.isActive) {
            activeLanes.add(laneItem);
          }
        }

        ArrayList<NavigationDirectionType> activeDirections = new ArrayList<>(activeLanes.size());
        for (Companion.LaneGuidanceItem laneItem : activeLanes) {
          activeDirections.add(laneItem.directionType);
        }

        for (Companion.VRIViewItem item : items) {
          boolean active = false;
          for (NavigationDirectionType activeDirection : activeDirections) {
            CitsTrafficLight.TrafficLightType trafficLightType = item.trafficLight.getType();
            if (this.isDirectionCompatible(trafficLightType, activeDirection)) {
              active = true;
              break;
            }
          }

          item.isActive = active;
        }
      } else {
        // The fallback compares each light with the single maneuver direction. If nothing matches,
        // the flags are left as they were, for example all true from the VRIViewItem defaults.
        ArrayList<Companion.VRIViewItem> matchingItems = new ArrayList<>();
        NavigationDirectionType navigationDirectionType = direction.getNavigationDirectionType();
        if (navigationDirectionType != null) {
          for (Companion.VRIViewItem item : items) {
            CitsTrafficLight.TrafficLightType trafficLightType = item.trafficLight.getType();
            if (this.isDirectionCompatible(trafficLightType, navigationDirectionType)) {
              matchingItems.add(item);
            }
          }
        }

        if (!matchingItems.isEmpty()) {
          for (Companion.VRIViewItem item : items) {
            // contains compares with VRIViewItem.equals, which uses both the light and the flag,
            // so an item equal to a matched one also counts as matched.
            item.isActive = matchingItems.contains(item);
          }
        }
      }
    }
  }

  /**
   * Discards every child and recreates one icon stack per item, so it must follow any change to
   * items or their flags.
   */
  public final void rebuildViews() {
    List<Companion.VRIViewItem> items = this.trafficLightItems;
    this.removeAllViews();
    // Example: 3 items get 16 dp margins, 4 or 5 get 8 dp, and 6 or more get 2 dp on each side.
    int spacing = items.size() <= 3 ? 16 : (items.size() <= 5 ? 8 : 2);
    Context context = this.getContext();
    int spacingPx = DimensionUtils.dpToPx(context, spacing);
    // The frame size and icon size come from one dimension pair for up to six items and another
    // pair beyond six.
    int size = (int) this.getResources().getDimension(items.size() <= 6 ? 2131165743 : 2131165744);
    int iconSize = (int) this.getResources().getDimension(items.size() <= 6 ? 2131165741 : 2131165742);
    boolean largeIcons = items.size() > 6;

    for (Companion.VRIViewItem item : items) {
      CitsTrafficLight trafficLight = item.trafficLight;
      boolean isActive = item.isActive;
      FrameLayout container = new FrameLayout(this.getContext());
      ImageView backgroundImage = new ImageView(container.getContext());
      // The background variant switches at the same six-item threshold as the sizes.
      backgroundImage.setImageResource(largeIcons ? 2131232298 : 2131232297);
      // Tints the shared background shape with the light's own color resource.
      backgroundImage.setColorFilter(backgroundImage.getContext().getColor(trafficLight.getColorRes()));
      // Inactive items are drawn at half opacity on both the background and the icon.
      backgroundImage.setAlpha(isActive ? 1.0F : 0.5F);
      FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(size, size);
      backgroundParams.gravity = Gravity.CENTER;
      container.addView(backgroundImage, backgroundParams);
      ImageView iconImage = new ImageView(container.getContext());
      iconImage.setImageResource(trafficLight.getType().drawableId);
      iconImage.setAlpha(isActive ? 1.0F : 0.5F);
      iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
      iconParams.gravity = Gravity.CENTER;
      container.addView(iconImage, iconParams);
      // TableRow.LayoutParams extends LinearLayout.LayoutParams, so this
      // layout accepts it.
      TableRow.LayoutParams rowParams = new TableRow.LayoutParams(size, TableRow.LayoutParams.WRAP_CONTENT);
      rowParams.leftMargin = spacingPx;
      rowParams.rightMargin = spacingPx;
      this.addView(container, rowParams);
    }

    // Hides the whole bar when there are no lights, for example after an empty portal array.
    if (this.getChildCount() == 0) {
      this.hasChildren = false;
      this.setVisibility(View.GONE);
    } else {
      this.setVisibility(View.VISIBLE);
      this.hasChildren = true;
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Null entries in the portal array are dropped. Each new item starts active through default
    // bit 2 before updateActiveStates narrows the set.
    this.subscriptions.subscriptions.add(VRIBus.INSTANCE.getBusVRIPortal().subscribe(new Action1() {
      @Override
      public void call(Object portal) {
        CitsTrafficLight[] lights = (CitsTrafficLight[]) portal;
        ArrayList<CitsTrafficLight> presentLights = new ArrayList<>();
        for (CitsTrafficLight light : lights) {
          if (light != null) {
            presentLights.add(light);
          }
        }

        ArrayList<Companion.VRIViewItem> newItems = new ArrayList<>(presentLights.size());
        for (CitsTrafficLight light : presentLights) {
          newItems.add(new Companion.VRIViewItem(light, false, 2));
        }

        NewVRIView view = NewVRIView.this;
        view.trafficLightItems = newItems;
        view.updateActiveStates(newItems);
        view.rebuildViews();
      }
    }));
    // Payloads that are not a MapLibreNavigationDirection are ignored and leave the current
    // direction in place.
    this.subscriptions.subscriptions.add(NavigationBus.busNewDirection().subscribe(new Action1() {
      @Override
      public void call(Object newDirection) {
        MapLibreNavigationDirection direction = newDirection instanceof MapLibreNavigationDirection ? (MapLibreNavigationDirection) newDirection : null;
        if (direction != null) {
          NewVRIView.this.navigationDirection = direction;
          NewVRIView.this.updateActiveStates(NewVRIView.this.trafficLightItems);
          NewVRIView.this.rebuildViews();
        }

      }
    }));
    this.subscriptions.subscriptions.add(BusAlertViewTranslateY.get().subscribe(new Action1() {
      @Override
      public void call(Object value) {
        Float translationY = (Float) value;
        // Without connectivity or while translationEnabled is false, the previous translation
        // stays.
        if (ConnectivityUtils.isAvailable(NewVRIView.this.getContext()) && NewVRIView.this.translationEnabled) {
          NewVRIView.this.setTranslationY(translationY);
        }

      }
    }));
    this.subscriptions.subscriptions.add(RouteBus.getBusUpdated().subscribe(new Action1() {
      @Override
      public void call(Object event) {
        // For route state 8 the direction is dropped. updateActiveStates then returns at once
        // because the direction is null, so the items keep their last flags and are only redrawn.
        if (((RouteEvent) event).getRouteState() == 8) {
          NewVRIView.this.navigationDirection = null;
          NewVRIView.this.updateActiveStates(NewVRIView.this.trafficLightItems);
          NewVRIView.this.rebuildViews();
        }

      }
    }));
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pairs with onAttachedToWindow, which adds its subscriptions each time it runs.
    this.subscriptions.clear();
  }

  public NewVRIView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The same drawable serves as both the day and the night background.
    Integer background = 2131232294;
    this.setDayBackground(background);
    this.setNightBackground(background);
    this.setOrientation(LinearLayout.HORIZONTAL);
    this.setGravity(Gravity.CENTER);
    this.setClipChildren(true);
    this.setClipToPadding(true);
    this.subscriptions = new Disposables();
    // The list stays empty until the first portal event; no views are built here.
    this.trafficLightItems = Collections.emptyList();
  }

  public static final class Companion {
    private Companion() {
    }

    public static final class VRIViewItem {
      public final CitsTrafficLight trafficLight;
      public boolean isActive;

      // bit 2 of defaults makes isActive fall back to true
      public VRIViewItem(CitsTrafficLight trafficLight, boolean isActive, int defaults) {
        // The portal handler passes false with defaults 2, so the items it creates start active;
        // defaults 0 keeps the given flag.
        boolean active = (defaults & 2) != 0 ? true : isActive;
        this.trafficLight = trafficLight;
        this.isActive = active;
      }

      @Override
      public String toString() {
        return "VRIViewItem(trafficLight=" + this.trafficLight + ", isActive=" + this.isActive + ")";
      }

      @Override
      public int hashCode() {
        CitsTrafficLight light = this.trafficLight;
        // Example: a light hash of 5 with isActive true gives 5 * 31 + 1 = 156.
        int result = (light != null ? light.hashCode() : 0) * 31;
        return result + (this.isActive ? 1 : 0);
      }

      @Override
      public boolean equals(Object other) {
        if (this != other) {
          if (other instanceof VRIViewItem) {
            VRIViewItem item = (VRIViewItem) other;
            // Equality covers both fields, matching hashCode; updateActiveStates relies on it
            // through contains.
            if (Objects.equals(this.trafficLight, item.trafficLight) && this.isActive == item.isActive) {
              return true;
            }
          }

          return false;
        } else {
          return true;
        }
      }
    }

    /**
     * Pairs one mapped lane direction with the guidance flag saying whether that lane is active;
     * updateActiveStates uses it for lane matching.
     */
    public static final class LaneGuidanceItem {
      public final NavigationDirectionType directionType;
      public boolean isActive;

      public LaneGuidanceItem(NavigationDirectionType directionType, boolean isActive) {
        this.directionType = directionType;
        this.isActive = isActive;
      }

      @Override
      public String toString() {
        return "LaneGuidanceItem(directionType=" + this.directionType + ", isActive=" + this.isActive + ")";
      }

      @Override
      public int hashCode() {
        NavigationDirectionType type = this.directionType;
        int result = (type != null ? type.hashCode() : 0) * 31;
        return result + (this.isActive ? 1 : 0);
      }

      @Override
      public boolean equals(Object other) {
        if (this != other) {
          if (other instanceof LaneGuidanceItem) {
            LaneGuidanceItem item = (LaneGuidanceItem) other;
            if (Objects.equals(this.directionType, item.directionType) && this.isActive == item.isActive) {
              return true;
            }
          }

          return false;
        } else {
          return true;
        }
      }
    }
  }
}
