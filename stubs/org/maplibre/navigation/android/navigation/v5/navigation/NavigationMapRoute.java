// Stand-in for MapLibre Navigation's NavigationMapRoute (org.maplibre.navigation, not served): draws
// the primary route and its alternatives as line layers on a MapLibre map, with an arrow at the next
// maneuver while navigation reports progress. Tapping an alternative makes it the primary route and
// tells the selection listener. The style gives the colours (android:colorPrimary for the route,
// android:colorControlNormal for alternatives).
package org.maplibre.navigation.android.navigation.v5.navigation;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.route.OnRouteSelectionChangeListener;
import org.maplibre.navigation.android.navigation.v5.routeprogress.ProgressChangeListener;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;
import org.maplibre.turf.TurfConstants;
import org.maplibre.turf.TurfMeasurement;
import org.maplibre.turf.TurfMisc;

public class NavigationMapRoute {
    static final String ROUTE_SOURCE = "mapbox-navigation-route-source";
    static final String ROUTE_LAYER = "mapbox-navigation-route-layer";
    static final String ALTERNATIVE_SOURCE = "mapbox-navigation-alternative-route-source";
    static final String ALTERNATIVE_LAYER = "mapbox-navigation-alternative-route-layer";
    static final String ARROW_SHAFT_SOURCE = "mapbox-navigation-arrow-shaft-source";
    static final String ARROW_SHAFT_LAYER = "mapbox-navigation-arrow-shaft-layer";
    static final String ARROW_HEAD_SOURCE = "mapbox-navigation-arrow-head-source";
    static final String ARROW_HEAD_LAYER = "mapbox-navigation-arrow-head-layer";
    static final String ARROW_HEAD_ICON = "mapbox-navigation-arrow-head-icon";
    private static final double ARROW_METERS = 30;
    private static final float TAP_TOLERANCE_PX = 30;

    private final MapView mapView;
    private final MapLibreMap map;
    private final int routeColor;
    private final int alternativeColor;
    private String belowLayer;
    private final List<DirectionsRoute> routes = new ArrayList<>();
    private OnRouteSelectionChangeListener selectionListener;
    private RouteProgress progress;
    private boolean started;

    private final MapView.OnDidFinishLoadingStyleListener styleListener = this::draw;

    private final MapLibreMap.OnMapClickListener clickListener = this::onMapClick;

    private final ProgressChangeListener progressListener = new ProgressChangeListener() {
        @Override
        public void onProgressChange(Location location, RouteProgress routeProgress) {
            if (!routes.isEmpty() && routes.get(0).equals(routeProgress.directionsRoute())) {
                progress = routeProgress;
                draw();
            }
        }
    };

    public NavigationMapRoute(MapLibreNavigation navigation, MapView mapView, MapLibreMap map, int styleRes, String belowLayer) {
        this.mapView = mapView;
        this.map = map;
        this.belowLayer = belowLayer;
        // This stub takes its colours from android:colorPrimary and android:colorControlNormal in
        // the style, unlike the library, which reads its own route attributes from the style, such
        // as the route and alternative route colours.
        TypedArray attributes = mapView.getContext().obtainStyledAttributes(styleRes,
            new int[] {android.R.attr.colorPrimary, android.R.attr.colorControlNormal});
        routeColor = attributes.getColor(0, Color.rgb(0x1E, 0x6F, 0xD9));
        alternativeColor = attributes.getColor(1, Color.rgb(0x8A, 0x8A, 0x8A));
        attributes.recycle();
        if (navigation != null) {
            navigation.addProgressChangeListener(progressListener);
        }
        mapView.addOnDidFinishLoadingStyleListener(styleListener);
        onStart();
    }

    public void onStart() {
        if (!started) {
            started = true;
            map.addOnMapClickListener(clickListener);
        }
    }

    public void onStop() {
        if (started) {
            started = false;
            map.removeOnMapClickListener(clickListener);
        }
    }

    /** Keeps the route layers below this layer when the style has it. */
    public void placeRouteBelow(String layerId) {
        belowLayer = layerId;
        Style style = map.getStyle();
        if (style != null && style.isFullyLoaded() && style.getLayer(layerId) != null) {
            for (String id : new String[] {ALTERNATIVE_LAYER, ROUTE_LAYER}) {
                Layer layer = style.getLayer(id);
                if (layer != null) {
                    style.removeLayer(layer);
                    style.addLayerBelow(layer, layerId);
                }
            }
        }
    }

    public void addRoute(DirectionsRoute route) {
        addRoutes(Collections.singletonList(route));
    }

    /** The first route is the primary one, the rest are alternatives. */
    public void addRoutes(List<? extends DirectionsRoute> newRoutes) {
        routes.clear();
        routes.addAll(newRoutes);
        progress = null;
        draw();
    }

    public void removeRoute() {
        routes.clear();
        progress = null;
        draw();
    }

    public void setOnRouteSelectionChangeListener(OnRouteSelectionChangeListener listener) {
        selectionListener = listener;
    }

    public void addProgressChangeListener(MapLibreNavigation navigation) {
        navigation.addProgressChangeListener(progressListener);
    }

    public void removeProgressChangeListener(MapLibreNavigation navigation) {
        navigation.removeProgressChangeListener(progressListener);
    }

    /**
     * This stub draws each route as one plain line, with no traffic congestion colouring, no route
     * casing and no origin or destination markers, all of which the library draws.
     */
    private void draw() {
        Style style = map.getStyle();
        if (style == null || !style.isFullyLoaded()) {
            return;
        }
        ensureLayers(style);
        List<Feature> primary = new ArrayList<>();
        List<Feature> alternatives = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            List<Point> line = line(routes.get(i));
            if (line.size() >= 2) {
                (i == 0 ? primary : alternatives).add(Feature.fromGeometry(LineString.fromLngLats(line)));
            }
        }
        List<Feature> shaft = new ArrayList<>();
        List<Feature> head = new ArrayList<>();
        if (progress != null) {
            arrow(progress, shaft, head);
        }
        setSource(style, ROUTE_SOURCE, primary);
        setSource(style, ALTERNATIVE_SOURCE, alternatives);
        setSource(style, ARROW_SHAFT_SOURCE, shaft);
        setSource(style, ARROW_HEAD_SOURCE, head);
    }

    private static void setSource(Style style, String id, List<Feature> features) {
        GeoJsonSource source = style.getSourceAs(id);
        if (source != null) {
            source.setGeoJson(FeatureCollection.fromFeatures(features));
        }
    }

    private void ensureLayers(Style style) {
        if (style.getSourceAs(ROUTE_SOURCE) != null) {
            return;
        }
        for (String id : new String[] {ROUTE_SOURCE, ALTERNATIVE_SOURCE, ARROW_SHAFT_SOURCE, ARROW_HEAD_SOURCE}) {
            style.addSource(new GeoJsonSource(id));
        }
        style.addImage(ARROW_HEAD_ICON, arrowHead());
        String below = belowLayer != null && style.getLayer(belowLayer) != null ? belowLayer : null;
        addLayer(style, new LineLayer(ALTERNATIVE_LAYER, ALTERNATIVE_SOURCE).withProperties(
            PropertyFactory.lineColor(alternativeColor), PropertyFactory.lineWidth(6f),
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND), PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)), below);
        addLayer(style, new LineLayer(ROUTE_LAYER, ROUTE_SOURCE).withProperties(
            PropertyFactory.lineColor(routeColor), PropertyFactory.lineWidth(8f),
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND), PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)), below);
        style.addLayer(new LineLayer(ARROW_SHAFT_LAYER, ARROW_SHAFT_SOURCE).withProperties(
            PropertyFactory.lineColor(Color.WHITE), PropertyFactory.lineWidth(5f),
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND), PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)));
        style.addLayer(new SymbolLayer(ARROW_HEAD_LAYER, ARROW_HEAD_SOURCE).withProperties(
            PropertyFactory.iconImage(ARROW_HEAD_ICON), PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconIgnorePlacement(true), PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
            PropertyFactory.iconRotate(org.maplibre.android.style.expressions.Expression.get("bearing"))));
    }

    private static void addLayer(Style style, Layer layer, String below) {
        if (below != null) {
            style.addLayerBelow(layer, below);
        } else {
            style.addLayer(layer);
        }
    }

    /** A white triangle pointing up (north), turned by each feature's bearing. */
    private static Bitmap arrowHead() {
        int size = 48;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Path path = new Path();
        path.moveTo(size / 2f, 4);
        path.lineTo(size - 6, size - 6);
        path.lineTo(6, size - 6);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    /** The last metres of the current step and the first of the next, with the head at its end. */
    private static void arrow(RouteProgress progress, List<Feature> shaft, List<Feature> head) {
        List<Point> current = progress.currentStepPoints();
        List<Point> upcoming = progress.upcomingStepPoints();
        if (current == null || current.size() < 2 || upcoming == null || upcoming.size() < 2) {
            return;
        }
        double currentLength = TurfMeasurement.length(current, TurfConstants.UNIT_METERS);
        double upcomingLength = TurfMeasurement.length(upcoming, TurfConstants.UNIT_METERS);
        List<Point> points = new ArrayList<>(TurfMisc.lineSliceAlong(LineString.fromLngLats(current),
            Math.max(0, currentLength - ARROW_METERS), currentLength, TurfConstants.UNIT_METERS).coordinates());
        List<Point> after = TurfMisc.lineSliceAlong(LineString.fromLngLats(upcoming), 0,
            Math.min(upcomingLength, ARROW_METERS), TurfConstants.UNIT_METERS).coordinates();
        points.addAll(after);
        if (points.size() < 2) {
            return;
        }
        shaft.add(Feature.fromGeometry(LineString.fromLngLats(points)));
        Point tip = points.get(points.size() - 1);
        Feature arrowHead = Feature.fromGeometry(tip);
        arrowHead.addNumberProperty("bearing", TurfMeasurement.bearing(points.get(points.size() - 2), tip));
        head.add(arrowHead);
    }

    private static List<Point> line(DirectionsRoute route) {
        if (route.geometry() == null) {
            return Collections.emptyList();
        }
        String geometries = route.routeOptions() == null ? null : route.routeOptions().geometries();
        return PolylineUtils.decode(route.geometry(), "polyline".equals(geometries) ? 5 : 6);
    }

    private boolean onMapClick(LatLng point) {
        if (routes.size() < 2 || selectionListener == null) {
            return false;
        }
        Point tap = Point.fromLngLat(point.getLongitude(), point.getLatitude());
        double tolerance = TAP_TOLERANCE_PX * map.getProjection().getMetersPerPixelAtLatitude(point.getLatitude());
        int nearest = -1;
        double nearestDistance = tolerance;
        for (int i = 0; i < routes.size(); i++) {
            List<Point> line = line(routes.get(i));
            if (line.size() < 2) {
                continue;
            }
            double distance = TurfMisc.nearestPointOnLine(tap, line, TurfConstants.UNIT_METERS).getNumberProperty("dist").doubleValue();
            if (distance <= nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        if (nearest <= 0) {
            return false;
        }
        DirectionsRoute selected = routes.remove(nearest);
        routes.add(0, selected);
        progress = null;
        draw();
        selectionListener.onNewPrimaryRouteSelected(selected);
        return true;
    }
}
