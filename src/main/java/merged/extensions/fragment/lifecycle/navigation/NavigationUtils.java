package merged.extensions.fragment.lifecycle.navigation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import a1.ViewFinder;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Navigation helpers of the view-based privacy settings screens. */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    /** The navigation controller of the host the fragment is shown in. */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** A lazy view model of the fragment, kept in the store that storeProducer gives (as ViewFinder makes it). */
    public static <VM extends ViewModel> ViewModelLazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return ViewFinder.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }
}
