/*
 * Shows a mail notice screen whose only action is a close button. onCreateView inflates the
 * layout. onViewCreated then checks that the close button, icon and text exist, and attaches a
 * DialogClickListener built with this fragment and 14 to the close button.
 */
package nl.talririx.controllers.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import dialogs.DialogClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;

import a1.ViewFinder;

public final class LoginMailFragment extends Fragment {
   public static final int STABILITY = 0;

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // missingId follows the view being checked, so the exception names the first one absent; the
      // root must also be a NightmodeScrollView, or the cast fails.
      int missingId = R.id.fragmentLoginMailClose;
      View closeButton = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.fragmentLoginMailClose);
      if (closeButton != null) {
         missingId = R.id.fragmentLoginMailIcon;
         if ((ImageView) ViewFinder.findChildViewById(view, R.id.fragmentLoginMailIcon) != null) {
            missingId = R.id.fragmentLoginMailText;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.fragmentLoginMailText) != null) {
               NightmodeScrollView rootView = (NightmodeScrollView) view;
               closeButton.setOnClickListener(new DialogClickListener(this, 14));
               return;
            }
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The layout is inflated against the container but not attached, because the fragment
      // manager adds the returned view itself.
      return inflater.inflate(R.layout.fragment_login_mail, container, false);
   }
}
