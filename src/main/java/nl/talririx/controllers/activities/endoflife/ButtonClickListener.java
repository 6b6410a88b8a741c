package nl.talririx.controllers.activities.endoflife;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.controllers.activities.main.MainDrawerActivity;

/**
 * One listener class serves three buttons, and type picks the action. owner must be a
 * VTrafficEndOfLifeActivity, or the cast throws.
 */
public final class ButtonClickListener
    implements android.view.View.OnClickListener
{

    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view)
    {
        Intent intent;
        switch (type)
        {
        // More information link
        case 0:
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://blog.example/new-home"));
            ((VTrafficEndOfLifeActivity)owner).startActivity(intent);
            return;

        // Store listing in the Play Store app
        case 1:
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
            // This restricts the intent to that package. If it is not installed, the link opens
            // without the package instead.
            intent.setPackage("com.android.vending");
            try
            {
                ((VTrafficEndOfLifeActivity)owner).startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                intent.setPackage(null);
                ((VTrafficEndOfLifeActivity)owner).startActivity(intent);
            }
            return;

        // Close, returning to the main screen unless opened from a notification
        case 2:
            if (!((VTrafficEndOfLifeActivity)owner).fromNotification)
            {
                Context context = view.getContext();
                intent = new Intent(context, MainDrawerActivity.class);
                ((VTrafficEndOfLifeActivity)owner).startActivity(intent);
            }
            ((VTrafficEndOfLifeActivity)owner).finish();
            return;

        default:
            throw null;
        }
    }

    /**
     * type must be 0, 1 or 2. Any other value makes onClick throw when the button is clicked.
     */
    public ButtonClickListener(int type, Object owner)
    {
        this.type = type;
        this.owner = owner;
    }
}
