/*
 * Coroutine body that reacts to the destination-reached flag for the main activity. create stores
 * the Boolean argument in Z$0 on a fresh instance, and invoke runs that instance at once. When the
 * flag is true, it inflates the destination dialog, requires its cancel button, wires the optional
 * walk-route button when route and location data exist, shows the dialog and sets the view model's
 * flag back to false. A false value does nothing.
 */
package app.main.ui;

import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.actions.ButtonDialog;
import app.binding.ButtonViewBinding;
import app.location.cache.LocationCache;
import app.route2.TalririxRoute;
import nl.talririx.controllers.activities.route.WalkingRouteActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainActivity$setUpDestinationReachedDialog$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class DestinationReachedDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;

    public final MainActivity activity;

    public DestinationReachedDialogAction(MainActivity mainActivity, Continuation<? super DestinationReachedDialogAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.Z$0) {
            MainActivity mainActivity = this.activity;
            // The layout is inflated without a parent, so its root stands alone until the dialog
            // places it.
            View view = LayoutInflater.from(mainActivity).inflate(nl.talririx.R.layout.dialog_destination_reached, null, false);
            MultiButton cancelButton = (MultiButton) ViewBindings.findChildViewById(view, nl.talririx.R.id.cancelButton);
            // The cancel button is mandatory. If the layout lacks it, a NullPointerException
            // naming the missing resource is thrown before any dialog is shown or the flag is
            // reset.
            if (cancelButton == null) {
                String message = "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(nl.talririx.R.id.cancelButton));
                throw new NullPointerException(message);
            }
            // These lookups may return null.
            MultiButton checkWalkRouteButton = (MultiButton) ViewBindings.findChildViewById(view,
                    nl.talririx.R.id.checkWalkRouteBtn);
            NightmodeTextView checkWalkRouteDescription = (NightmodeTextView) ViewBindings.findChildViewById(view,
                    nl.talririx.R.id.checkWalkRouteDescription);
            // The walk button opens the walking route from where the car now stands to the route's destination.
            TalririxRoute route = mainActivity.getMainViewModel().getTalririxRoute().getValue();
            Location here = LocationCache.lastLocation;
            // All four values must be present. If any is null, the walk button gets no click
            // listener, but the dialog is still shown.
            if (checkWalkRouteButton != null && route != null && here != null && route.route.getEndLocation() != null) {
                // The listener captures here and route as they are when the dialog is built, so a
                // later tap starts from the location cached at that moment, not the one at tap
                // time. The end location and address are read again when the tap happens.
                checkWalkRouteButton.setOnClickListener(v -> mainActivity.startActivity(new Intent(mainActivity, WalkingRouteActivity.class)
                        .putExtra("lat_from", here.getLatitude()).putExtra("lng_from", here.getLongitude())
                        .putExtra("lat_to", route.route.getEndLocation().latitude).putExtra("lng_to", route.route.getEndLocation().longitude)
                        .putExtra("location_to_name", route.route.getEndAddress())));
            }
            // Only the inflated root and the cancel button are put into the binding handed to
            // ButtonDialog.
            ButtonViewBinding inflate = new ButtonViewBinding(view, cancelButton);
            new ButtonDialog(mainActivity, inflate).show();
            MutableStateFlow showDestinationReachedDialog = mainActivity.getMainViewModel().showDestinationReachedDialog;
            // Setting the flag back to false after showing means the next value this lambda
            // receives is false. That value does nothing, so another dialog appears only when the
            // flag is set to true again.
            showDestinationReachedDialog.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DestinationReachedDialogAction continuation2 = new DestinationReachedDialogAction(this.activity, (Continuation) continuation);
        // Unboxing into Z$0 needs a non-null Boolean; a null argument throws NullPointerException
        // here.
        continuation2.Z$0 = (Boolean) obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override
    public final Object invoke(Object bool, Object continuation) {
        return ((DestinationReachedDialogAction) (Object) create((Boolean) bool, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
