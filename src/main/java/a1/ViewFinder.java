/*
 * Gathers static pass-throughs to AndroidX, coroutine, Flow and Room calls so that Java callers
 * can reach them with plain arguments. Most methods return what the library call returns. Only
 * three have logic of their own: createViewModelLazy fills missing producers from the fragment,
 * launch turns a default-argument bit mask into real arguments, and runBlocking lets
 * InterruptedException escape without a throws clause. The class keeps no state, so its calls need
 * no order.
 */
package a1;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The library helpers that the view, fragment and view-model code calls through one merged class:
 * view lookup in a bound layout, view-model lazies, navigation controllers, coroutine launch and a
 * few others. Each member hands on to the library call it stands for; several names stand for one.
 */
public final class ViewFinder {
    /**
     * Private so that the class is used only through its static methods.
     */
    private ViewFinder() {
    }

    /** The view with this id under rootView, or null (ViewBindings.findChildViewById). */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * Like the aliases below it, this does the same lookup as findChildViewById, so an id with no
     * matching view gives null here too, findRequiredView included.
     */
    public static <T extends View> T findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewOrNull(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /**
     * Unlike the lookups above, ActivityCompat.requireViewById throws IllegalArgumentException
     * instead of returning null when the id matches no view.
     */
    public static <T extends View> T requireViewById(Activity activity, int id) {
        return ActivityCompat.requireViewById(activity, id);
    }

    /**
     * The controller is found by walking up from the fragment to its NavHost; NavHostFragment
     * throws IllegalStateException when there is none.
     */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /**
     * Looks up viewId in the activity, then takes the NavController set on that view or on one of
     * its parents; Navigation throws when none is found.
     */
    public static NavController findNavController(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }

    /**
     * A lazy view model of the given class, kept in the store that storeProducer gives; with no
     * extras or factory producer the fragment's defaults are used (as createViewModelLazy does).
     */
    public static <VM extends ViewModel> ViewModelLazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends CreationExtras> extrasProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        // The fragment::method reference binds the fragment now, but it reads the extras only when
        // the lazy resolves. Because the ternary evaluates one branch, a null fragment throws
        // NullPointerException here only when extrasProducer is null.
        Function0<? extends CreationExtras> extras = extrasProducer != null ? extrasProducer
                : (Function0<CreationExtras>) fragment::getDefaultViewModelCreationExtras;
        // Same fallback for the factory: a caller's factoryProducer wins, otherwise the fragment's
        // default factory is read when the lazy resolves.
        Function0<? extends ViewModelProvider.Factory> factory = factoryProducer != null ? factoryProducer
                : (Function0<ViewModelProvider.Factory>) fragment::getDefaultViewModelProviderFactory;
        // ViewModelLazy takes store, factory, extras in that order, unlike this method's
        // parameters. The view model is only fetched or created on the first getValue, so this
        // call itself touches no store.
        return new ViewModelLazy<>(viewModelClass, storeProducer, factory, extras);
    }

    /**
     * Overload without extras: passing null makes the five-argument form use the fragment's
     * default creation extras.
     */
    public static <VM extends ViewModel> ViewModelLazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return createViewModelLazy(fragment, viewModelClass, storeProducer, null, factoryProducer);
    }

    /**
     * viewModels, createViewModel, lazyViewModel and viewModelLazy each hand their arguments
     * unchanged to createViewModelLazy.
     */
    public static <VM extends ViewModel> ViewModelLazy<VM> viewModels(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends CreationExtras> extrasProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static <VM extends ViewModel> ViewModelLazy<VM> createViewModel(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends CreationExtras> extrasProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static <VM extends ViewModel> ViewModelLazy<VM> lazyViewModel(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends CreationExtras> extrasProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static <VM extends ViewModel> ViewModelLazy<VM> viewModelLazy(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer, Function0<? extends CreationExtras> extrasProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    /** The store owner held by a view-model owner lazy. */
    public static ViewModelStoreOwner getOwner(Lazy<? extends ViewModelStoreOwner> owner) {
        // Lazy.getValue runs the owner's initializer on the first call and gives the stored owner
        // after that; the six methods below do the same.
        return owner.getValue();
    }

    public static ViewModelStoreOwner ownerOf(Lazy<? extends ViewModelStoreOwner> owner) {
        return owner.getValue();
    }

    public static ViewModelStoreOwner resolveOwner(Lazy<? extends ViewModelStoreOwner> owner) {
        return owner.getValue();
    }

    public static ViewModelStoreOwner getStoreOwner(Lazy<? extends ViewModelStoreOwner> owner) {
        return owner.getValue();
    }

    public static ViewModelStoreOwner findOwner(Lazy<? extends ViewModelStoreOwner> owner) {
        return owner.getValue();
    }

    public static ViewModelStoreOwner viewModelStoreOwnerOf(Lazy<? extends ViewModelStoreOwner> owner) {
        return owner.getValue();
    }

    public static ViewModelStoreOwner storeOwnerOf(Lazy<? extends ViewModelStoreOwner> owner) {
        return owner.getValue();
    }

    /**
     * Launches block in scope, as BuildersKt.launch with its default arguments: bit 1 of defaults
     * leaves the context empty, bit 2 starts at once (CoroutineStart.DEFAULT).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Function2 block, int defaults) {
        // For example, defaults 3 gives EmptyCoroutineContext and CoroutineStart.DEFAULT whatever
        // was passed. Defaults 0 with context X and start LAZY keeps X and LAZY. A null context,
        // or a start that is not a CoroutineStart (null included), also falls back.
        CoroutineContext ctx = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart how = (defaults & 2) != 0 || !(start instanceof CoroutineStart) ? CoroutineStart.DEFAULT : (CoroutineStart) start;
        // The Java form of launch takes scope, context, start and block, in that order, with no
        // defaults of its own, which is why both are resolved above.
        return BuildersKt.launch(scope, ctx, how, block);
    }

    @SuppressWarnings("rawtypes")
    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, Object start, Function2 block, int defaults) {
        // Same mask handling as launch.
        return launch(scope, context, start, block, defaults);
    }

    /** Runs block to its end on this thread (BuildersKt.runBlocking with an empty context). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runBlocking(Function2 block) {
        try {
            // The blocking call is declared to throw the checked InterruptedException, so Java
            // needs this catch.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // The exception leaves unchanged: inferring E as RuntimeException lets the compiler
            // accept it without a throws clause. The return is never reached and is only there so
            // that the catch branch type-checks.
            return ViewFinder.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> Object rethrow(Throwable e) throws E {
        // The cast to E is unchecked and erased at runtime, so it throws the original Throwable
        // with no ClassCastException.
        throw (E) e;
    }

    public static <T> Flow<T> receiveAsFlow(ReceiveChannel<T> channel) {
        // asFlow and toFlow below call the same receiveAsFlow, so the three are interchangeable.
        return FlowKt.receiveAsFlow(channel);
    }

    public static <T> Flow<T> asFlow(ReceiveChannel<T> channel) {
        return FlowKt.receiveAsFlow(channel);
    }

    public static <T> Flow<T> toFlow(ReceiveChannel<T> channel) {
        return FlowKt.receiveAsFlow(channel);
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        // Gives only the builder, and name is the database file name; nothing is opened until the
        // caller calls build on it.
        return Room.databaseBuilder(context, klass, name);
    }
}
