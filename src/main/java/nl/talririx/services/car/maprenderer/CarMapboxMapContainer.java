/*
 * Hosts a MapLibre MapView for a car screen as a window added through the WindowManager. One
 * lifecycle callback starts MapLibre, builds and attaches the view in a coroutine, and hands
 * onNavigationUpdate to the route bus. Another tears down the controller and view in a second
 * coroutine. Route updates push the view's size into a cached layout size, and mapView stays null
 * until the init coroutine finishes, so each path that touches it checks for null first.
 */
package nl.talririx.services.car.maprenderer;

import app.coroutines.CoroutineLauncher;

import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;

import androidx.car.app.CarContext;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import carmap.CarMapReadyCallback;

import org.maplibre.android.MapLibre;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.MapLibreMapOptions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import mapcontrol.MapController;

import app.eventbus.SubscriptionGroup;

import nl.talririx.fmcore.models.eventbuses.RouteBus;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CarMapboxMapContainer implements DefaultLifecycleObserver {
    public final CarContext carContext;
    public Integer layoutWidth, layoutHeight;
    /**
     * Read and cleared here only in the destroy coroutine, which destroys it before the view is
     * torn down.
     */
    public MapController mapController;
    public MapView mapView;
    public boolean enabled = true;
    public final SubscriptionGroup disposables = new SubscriptionGroup();

    //region Life cycle
    public CarMapboxMapContainer(CarContext carContext, Lifecycle lifecycle) {
        this.carContext = carContext;
        lifecycle.a(this);
    }
    //endregion

    //region Lifecycle observer
    @Override
    public final void b(LifecycleOwner owner) {
        MapLibre.getInstance(carContext);
        CoroutineLauncher.execute(new InitMapViewCoroutine(null));
        // The result of passing onNavigationUpdate to the route bus is kept in disposables, the
        // same group the destroy callback uses.
        disposables.a(RouteBus.getBusUpdated().b(this::onNavigationUpdate));
    }

    private void onNavigationUpdate(Object update) {
        MapView mapView = this.mapView;
        // Updates that arrive before the init coroutine stores the view, or after the destroy
        // coroutine clears it, are ignored.
        if (mapView == null) {
            return;
        }
        // The view's current width and height go through updateLayoutSize, which skips the window
        // update when they match the cached size.
        updateLayoutSize(mapView.getWidth(), mapView.getHeight());
    }

    final class InitMapViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);

            MapLibreMapOptions mapOptions = MapLibreMapOptions.createFromAttributes(carContext);
            mapOptions.textureMode(true);

            MapView mapView = new MapView(carContext, mapOptions);
            Paint paint = new Paint();
            mapView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

            WindowManager windowManager = ((WindowManager) carContext.getSystemService("window"));
            // The view is added as a window using the cached size, or -1 for each side when no
            // size is cached yet.
            windowManager.addView(mapView, createLayoutParams());
            mapView.onStart();
            mapView.getMapAsync(new CarMapReadyCallback(CarMapboxMapContainer.this, mapView));

            // Stored only after the view is attached, started and given its ready callback, so
            // methods that check for null see it only once it is set up.
            CarMapboxMapContainer.this.mapView = mapView;
            return Unit.INSTANCE;
        }

        InitMapViewCoroutine(Continuation<? super InitMapViewCoroutine> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new InitMapViewCoroutine((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Each invoke builds a fresh coroutine instance and runs its body directly with Unit
            // as the result.
            return ((InitMapViewCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public final void updateLayoutSize(int width, int height) {
        // The null checks come before the comparisons so the boxed sizes are never unboxed while
        // null. Example: after 800x480, another 800x480 returns here, while 800x600 stores the new
        // size and updates the window.
        if (layoutWidth != null && layoutWidth == width && layoutHeight != null && layoutHeight == height) {
            return;
        }
        layoutWidth = width;
        layoutHeight = height;
        // The size is cached even without a view, so createLayoutParams in the init coroutine
        // picks it up.
        if (mapView != null) {
            ((WindowManager) carContext.getSystemService("window")).updateViewLayout(mapView, createLayoutParams());
        }
    }

    public final WindowManager.LayoutParams createLayoutParams() {
        return new WindowManager.LayoutParams(
                /* width = */ layoutWidth != null ? layoutWidth : -1,
                /* height = */ layoutHeight != null ? layoutHeight : -1,
                /* type = */ 2030,
                /* flags = */ 16777216,
                /* format = */ 2);
    }

    @Override
    public final void g(LifecycleOwner owner) {
    }

    @Override
    public final void i(LifecycleOwner owner) {
    }

    @Override
    public final void k(LifecycleOwner owner) {
    }

    @Override
    public final void o(LifecycleOwner owner) {
    }

    @Override
    public final void l(LifecycleOwner owner) {
        CoroutineLauncher.execute(new DestroyMapViewCoroutine(null));
        disposables.c();
    }

    final class DestroyMapViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);

            MapController mapController = CarMapboxMapContainer.this.mapController;
            if (mapController != null) {
                mapController.destroy();
            }
            CarMapboxMapContainer.this.mapController = null;

            MapView mapView = CarMapboxMapContainer.this.mapView;
            if (mapView != null) {
                // The view is stopped, destroyed and then removed from the window it was added to
                // in the init coroutine.
                mapView.onStop();
                mapView.onDestroy();
                ((WindowManager) carContext.getSystemService("window")).removeView(mapView);
            }
            // Clearing the field makes later route updates and size changes skip the view.
            CarMapboxMapContainer.this.mapView = null;
            return Unit.INSTANCE;
        }

        DestroyMapViewCoroutine(Continuation<? super DestroyMapViewCoroutine> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new DestroyMapViewCoroutine((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((DestroyMapViewCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
    //endregion
}
