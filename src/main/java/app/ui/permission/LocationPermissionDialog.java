/*
 * Non-cancelable bottom sheet asking for location permission. The constructor inflates the sheet's
 * layout and looks up each required child view in a fixed order. When all are found, it builds the
 * binding, sets the layout as content and wires the two buttons. The main button goes through
 * ActionClickListener, which dismisses the sheet and calls confirmHandler. The dismiss button goes
 * through DestinationClickListener with the navigation actions. If any lookup fails, the
 * constructor throws and names the missing view.
 */
package app.ui.permission;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import binding.AlertCallback2;
import callbacks.ChooserCallback;
import app.dialogs.ScreenActions;
import app.drararex.main.DestinationClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

@StabilityInferred(
   parameters = 0
)
public final class LocationPermissionDialog extends BottomSheetDialog {
   /**
    * Assigned only on the path where every lookup succeeds; every other path throws, so a
    * constructed dialog always has a binding.
    */
   public final AlertCallback2 binding;

   public LocationPermissionDialog(Activity activity, ChooserCallback confirmHandler, ScreenActions navigation) {
      super(activity, R.style.CustomBottomSheetDialogThemeDarkNavBar);
      // Inflated with no parent and without attaching, so the inflated view is the layout's own
      // root; it is later cast to ConstraintLayout and set as content.
      View view = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_location_permission, null, false);
      // id of the view looked up last, reported when it is missing
      int id = R.id.call_ilustration;
      // Both illustrations, the description and the title must exist, yet only their presence is
      // checked; none of them is stored in the binding.
      if ((ConstraintLayout)ViewBindings.findChildViewById(view, R.id.call_ilustration) != null) {
         id = R.id.card_left;
         View cardLeft = ViewBindings.findChildViewById(view, R.id.card_left);
         if (cardLeft != null) {
            id = R.id.card_middle;
            View cardMiddle = ViewBindings.findChildViewById(view, R.id.card_middle);
            if (cardMiddle != null) {
               id = R.id.card_right;
               View cardRight = ViewBindings.findChildViewById(view, R.id.card_right);
               if (cardRight != null) {
                  id = R.id.description;
                  if ((TextView)ViewBindings.findChildViewById(view, R.id.description) != null) {
                     id = R.id.dismiss_button;
                     MultiButton dismissButton = (MultiButton)ViewBindings.findChildViewById(view, R.id.dismiss_button);
                     if (dismissButton != null) {
                        id = R.id.large_card_left;
                        View largeCardLeft = ViewBindings.findChildViewById(view, R.id.large_card_left);
                        if (largeCardLeft != null) {
                           id = R.id.large_card_middle;
                           View largeCardMiddle = ViewBindings.findChildViewById(view, R.id.large_card_middle);
                           if (largeCardMiddle != null) {
                              id = R.id.large_card_right;
                              View largeCardRight = ViewBindings.findChildViewById(view, R.id.large_card_right);
                              if (largeCardRight != null) {
                                 id = R.id.main_button;
                                 MultiButton mainButton = (MultiButton)ViewBindings.findChildViewById(view, R.id.main_button);
                                 if (mainButton != null) {
                                    id = R.id.speed_trap_ilustration;
                                    if ((ConstraintLayout)ViewBindings.findChildViewById(view, R.id.speed_trap_ilustration) != null) {
                                       // The title is looked up with com.parse.R.id.title instead
                                       // of the app's R, and the error message uses that same id.
                                       id = com.parse.R.id.title;
                                       if ((TextView)ViewBindings.findChildViewById(view, com.parse.R.id.title) != null) {
                                          // The layout root must be a ConstraintLayout, or this
                                          // cast throws ClassCastException.
                                          ConstraintLayout root = (ConstraintLayout)view;
                                          this.binding = new AlertCallback2(root, cardLeft, cardMiddle, cardRight, dismissButton, largeCardLeft, largeCardMiddle, largeCardRight, mainButton);
                                          this.setContentView((View)root);
                                          // Back presses and outside taps do not close the sheet,
                                          // so it closes only when code dismisses it, as the main
                                          // button's listener does.
                                          this.setCancelable(false);
                                          this.setCanceledOnTouchOutside(false);
                                          // Type 0 makes ActionClickListener dismiss this dialog
                                          // and then call confirmHandler with it.
                                          mainButton.setOnClickListener((View.OnClickListener)(new ActionClickListener(0, this, confirmHandler)));
                                          // Type 1, the navigation actions and this dialog go to
                                          // DestinationClickListener, which decides what the
                                          // dismiss button does.
                                          dismissButton.setOnClickListener((View.OnClickListener)(new DestinationClickListener(1, navigation, this)));
                                          return;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when a lookup returns null; id was set just before that lookup, so it names the
      // first missing view. For example, if card_middle is missing, id holds R.id.card_middle and
      // the message ends with that resource's name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

}
