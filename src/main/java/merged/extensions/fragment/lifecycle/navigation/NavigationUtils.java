package merged.extensions.fragment.lifecycle.navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** Navigation helpers of the view-based privacy settings screens. */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    /** The navigation controller of the host the fragment is shown in. */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
