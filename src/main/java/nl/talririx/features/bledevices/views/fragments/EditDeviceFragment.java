/*
 * Screen for editing a connected device. It takes the device info from its navigation arguments,
 * gives it to an EditDeviceViewModel held in the activity's store, and fills in the device name
 * and the unpair button. The arguments and view model are lazy, so they are built on first access
 * after the fragment is attached. onViewCreated must set the view model's info before the name is
 * resolved. The view model's state is observed for as long as the view exists.
 */
package nl.talririx.features.bledevices.views.fragments;

import a1.ViewFinder;

import devicefragments.DeviceNameEditorActionListener;
import devicefragments.EditDeviceFragmentArgs;
import devicefragments.EditDeviceStateObserver;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import base.BaseBindingFragment;

import clicklisteners.ContextClickListener;

import databinding.FragmentEditDeviceBinding;

import devicemodels.EditDeviceViewModel;

import nl.talririx.R;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.fmcore.data.enums.FMDeviceVersion;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeEditText;

import nl.talririx.controllers.activities.main.LiveDataObserverAdapter;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;

public final class EditDeviceFragment extends BaseBindingFragment {
    /**
     * Parsed from the arguments Bundle on the first getValue; the producer throws if the fragment
     * has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(EditDeviceFragmentArgs.class), new EditDeviceFragment$ArgumentsProducer(this));
    public final ViewModelLazy viewModel;
    public static final int DEFAULT_INDEX = 0x0;

    public EditDeviceFragment() {
        // All three producers read from the host activity, so the view model is the activity's
        // instance and is shared with anything else that asks that activity for
        // EditDeviceViewModel.
        this.viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditDeviceViewModel.class), new EditDeviceFragment$ViewModelStoreProducer(this), new EditDeviceFragment$CreationExtrasProducer(this), new EditDeviceFragment$FactoryProducer(this));
    }

    public final EditDeviceViewModel getViewModel() {
        return (EditDeviceViewModel) this.viewModel.getValue();
    }

    /**
     * TWO gives fm_two as the title; ONE and any other version give fm_one.
     */
    @Override
    public final String getPageTitle() {
        FMDeviceVersion version = ((EditDeviceFragmentArgs) this.navArgs.getValue()).info.getVersion();
        String title;
        switch (version) {
            case ONE:
                title = this.getString(R.string.fm_one);
                break;
            case TWO:
                title = this.getString(R.string.fm_two);
                break;
            default:
                title = this.getString(R.string.fm_one);
                break;
        }
        return title;
    }

    // A set nickname is only kept when no name resource (-1) is given
    public final String resolveNickname(int nameRes, Context context) {
        // Reads the info set in onViewCreated, so this must not run before that assignment.
        // Example: nickname "Bike" with nameRes -1 returns "Bike"; with a real resource id, the
        // resource string is returned instead.
        String nickName = this.getViewModel().getDeviceInfo().getNickname();
        if (nickName != null) {
            if (nameRes != -1) {
                nickName = context.getString(nameRes);
            }
        } else {
            nickName = context.getString(nameRes);
        }

        return nickName;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hide the keyboard when leaving the screen
        FragmentEditDeviceBinding binding = (FragmentEditDeviceBinding) this.getBinding();
        // getBinding may be null here. Every step is null-checked, and without a binding, context
        // or input method service the keyboard is left as it is.
        if (binding != null) {
            NightmodeEditText nameText = binding.deviceNameText;
            if (nameText != null) {
                Context context = nameText.getContext();
                InputMethodManager manager = null;

                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }

                // instanceof also rejects a null service.
                if (systemService instanceof InputMethodManager) {
                    manager = (InputMethodManager) systemService;
                }

                if (manager != null) {
                    // HIDE_NOT_ALWAYS: a keyboard shown with SHOW_FORCED stays up.
                    manager.hideSoftInputFromWindow(nameText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EditDeviceViewModel model = this.getViewModel();
        BleDeviceInformation info = ((EditDeviceFragmentArgs) this.navArgs.getValue()).info;
        // Must come before getDefaultNameRes and resolveNickname below, which read this info
        // through the view model.
        model.info = info;
        // postValue hands the default name resource to observers later on the main thread, not
        // during this call.
        model.defaultNameRes.postValue(model.getDefaultNameRes());
        model = this.getViewModel();
        Context context = view.getContext();
        int nameRes = this.getViewModel().getDefaultNameRes();
        String name = this.resolveNickname(nameRes, context);
        // Stores the starting name: the nickname when it is set and nameRes is -1, otherwise the
        // default resource string.
        model.deviceName = name;
        context = view.getContext();
        LiveData state = this.getViewModel().state;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        EditDeviceStateObserver observer = new EditDeviceStateObserver(context, this);
        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and a new one is added on the next onViewCreated.
        state.observe(owner, new LiveDataObserverAdapter(11, observer));

        Context viewContext = view.getContext();
        FragmentEditDeviceBinding binding = (FragmentEditDeviceBinding) this.getBinding();
        if (binding != null) {
            binding.unPairButton.setOnClickListener(new ContextClickListener(2, viewContext, this));
            NightmodeEditText nameText = binding.deviceNameText;
            CharSequence text = nameText.getText();
            int length;
            if (text != null) {
                length = text.length();
            } else {
                length = 0;
            }

            // Puts the cursor after any existing name; null text counts as length 0.
            nameText.setSelection(length);
            // IME_ACTION_DONE is handled by the listener set next.
            nameText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            nameText.setOnEditorActionListener(new DeviceNameEditorActionListener(nameText, this, viewContext, binding));
            // Version TWO shows unpair_this_two; every other version shows unpair_this_one.
            binding.unPairButton.setText(((EditDeviceFragmentArgs) this.navArgs.getValue()).info.getVersion() == FMDeviceVersion.TWO ? R.string.unpair_this_two : R.string.unpair_this_one);
        }
    }

    /**
     * Inflates fragment_edit_device without a parent and checks eight required child views in
     * order, stopping at the first one missing. When all are present, only the root, the name
     * field and the unpair button go into the binding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup group) {
        View view = layoutInflater.inflate(R.layout.fragment_edit_device, null, false);

        // Remembers the view that is checked, for the error below
        int id = R.id.bottomDivider;
        if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.bottomDivider) != null) {
            id = R.id.bottomDivider2;
            if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.bottomDivider2) != null) {
                id = R.id.deviceNameContainer;
                if ((NightmodeLinearLayout) ViewBindings.findChildViewById(view, R.id.deviceNameContainer) != null) {
                    id = R.id.deviceNameText;
                    NightmodeEditText nameText = (NightmodeEditText) ViewBindings.findChildViewById(view, R.id.deviceNameText);
                    if (nameText != null) {
                        id = R.id.topDivider;
                        if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.topDivider) != null) {
                            id = R.id.topDivider2;
                            if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.topDivider2) != null) {
                                id = R.id.unPairButton;
                                NightmodeTextView unPairButton = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.unPairButton);
                                if (unPairButton != null) {
                                    id = R.id.unPairButtonContainer;
                                    if ((NightmodeConstraintLayout) ViewBindings.findChildViewById(view, R.id.unPairButtonContainer) != null) {
                                        // The root view is cast to NightmodeConstraintLayout, so
                                        // the layout's root must be that type.
                                        return new FragmentEditDeviceBinding((NightmodeConstraintLayout) view, nameText, unPairButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if deviceNameText is absent, id still holds R.id.deviceNameText and the message
        // names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
