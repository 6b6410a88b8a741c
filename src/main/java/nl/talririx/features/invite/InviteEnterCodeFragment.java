/*
 * Screen where a user enters a friend's invite code. It watches the view model's load state and
 * invite details to switch between shimmer placeholders, a no-internet panel and the reward text.
 * It reformats each typed code and enables the confirm button only for valid codes. Confirming, by
 * button or by the keyboard's done action, goes through confirmCode, which starts the button's
 * loading state and hands ConfirmCodeCoroutine to the view model's scope. Views come from
 * getCachedView, whose map is filled after onCreateView and cleared when the view is destroyed, so
 * view access belongs between those two points.
 */
package nl.talririx.features.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import shared.app.features.invite.ConfirmCodeCoroutine;
import shared.app.features.invite.DialogIcon;
import shared.app.features.invite.InviteEnterCodeViewModel;
import shared.app.features.invite.PrefillRunnable;
import shared.app.features.invite.state.InviteLoadState;
import util.ShimmerToggler;
import util.DelayedExecutor;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.dialogs6.ConfirmationDialog;
import app.notification.SoftInputHelper;
import shared.app.util.InviteCodeUtils;
import shared.app.views.input.EditorActionWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.invite.InviteDetails;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import a1.ViewFinder;
import androidx.lifecycle.ViewModelKt;

public final class InviteEnterCodeFragment extends BaseFragment {
    public static final int INITIAL_VALUE = 0;
    /**
     * The view model is resolved on first getValue through the given store and factory providers,
     * so later calls to getViewModel share one instance.
     */
    public final Lazy viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InviteEnterCodeViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * Tallest measured height of the scroll view seen so far; the layout listener treats any
     * smaller height as the screen being squeezed and scrolls the input into view.
     */
    public int maxScrollHeight;
    /**
     * Maps a view id to its view, filled lazily by getCachedView and emptied in onDestroyView and
     * clearViewCache so views of a destroyed hierarchy are not handed out again.
     */
    public HashMap viewCache;
    /**
     * Container passed to onCreateView, kept so resetViewPager can search the parent hierarchy
     * rather than this fragment's own view.
     */
    public ViewGroup rootContainer;

    /**
     * Shared by the button click and the keyboard done action. The button shows loading first,
     * then ConfirmCodeCoroutine is handed to ViewFinder.launch with the view model's scope and
     * this fragment and context.
     */
    public static final void confirmCode(InviteEnterCodeFragment fragment, Context context) {
        ((MultiButton) fragment.getCachedView(R.id.confirmCodeBtn)).startLoading();
        ViewFinder.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), null, null,
                new ConfirmCodeCoroutine(fragment, context, null), 3);
    }

    /**
     * Static helper for dialog calls with optional defaults: if bit 0x20 of defaultsMask is set,
     * the dialog is made cancelable whatever isCancelable says (mask 0x20 gives true, mask 0
     * passes isCancelable through); the other arguments go to showDialog unchanged.
     */
    public static void showDialogWithDefaults(InviteEnterCodeFragment fragment, Context context, String titleText,
            String messageText, String helpUrl, Function1<? super ConfirmationDialog, Unit> onDialogResult,
            boolean isCancelable, int defaultsMask) {
        fragment.showDialog(context, titleText, messageText, helpUrl, onDialogResult,
                (defaultsMask & 0x20) != 0 ? true : isCancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Stored for resetViewPager; may be null if the fragment is created without a container.
        this.rootContainer = root;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(2131558643, root, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing after super drops every cached view, so the next view hierarchy is looked up
        // afresh.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        // Prefill a friend code handed over by the launching intent, once.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Bundle extra = intent.getExtras();
                if (extra != null) {
                    String queryText = extra.getString("actionFriendCode");
                    if (queryText != null) {
                        if (InviteCodeUtils.isValidCode(queryText)) {
                            ((NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput)).setInputText(queryText);
                            // The follow-up step runs on a Handler of the calling thread half a
                            // second after the text is set.
                            new Handler().postDelayed(new PrefillRunnable(this), 500L);
                            MultiButton confirmCodeBtn = (MultiButton) this.getCachedView(R.id.confirmCodeBtn);
                            // The code has already passed isValidCode, so the button is enabled
                            // directly.
                            confirmCodeBtn.setEnabled(true);
                        }
                    }
                    // The extra is removed whether or not it was valid, so a later onResume with
                    // the same intent does not prefill the code again.
                    intent.removeExtra("actionFriendCode");
                }
            }
        }
        super.onResume();
    }

    /**
     * Sends the pager that holds this page back to its first item; it does nothing if the
     * container or a view with id viewPager is missing.
     */
    public static final void resetViewPager(InviteEnterCodeFragment fragment) {
        ViewGroup root = fragment.rootContainer;
        if (root != null) {
            ViewPager viewPager = (ViewPager) root.findViewById(R.id.viewPager);
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView noInternetText = (TextView) this.getCachedView(R.id.noInternetText);
        noInternetText.setText(this.getString(2131952720));
        // Ordinals 0 and 1 start the shimmer and show its container, 2 shows the no-internet
        // panel, 3 stops the shimmer and hides its container, and any other value or null leaves
        // the screen as it is.
        this.getViewModel().loadState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object stateObj) {
                InviteLoadState state = (InviteLoadState) stateObj;
                if (state != null) {
                    switch (state.ordinal()) {
                        case 0:
                        case 1: {
                            LinearLayout shimmersContainer = (LinearLayout) InviteEnterCodeFragment.this.getCachedView(R.id.shimmersContainer);
                            Iterator<View> children = ViewGroupKt.iterator(shimmersContainer);
                            while (children.hasNext()) {
                                View child = children.next();
                                // Every child of shimmersContainer must be a ShimmerFrameLayout,
                                // or this cast throws; rewardDescription is passed along with each
                                // toggle.
                                ShimmerToggler.toggle((ShimmerFrameLayout) child, true, new View[]{(NightmodeTextView) InviteEnterCodeFragment.this.getCachedView(R.id.rewardDescription)});
                            }
                            shimmersContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                        case 2: {
                            View noInternetLayout = InviteEnterCodeFragment.this.getCachedView(R.id.noInternetLayout);
                            noInternetLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        case 3: {
                            LinearLayout shimmersContainer = (LinearLayout) InviteEnterCodeFragment.this.getCachedView(R.id.shimmersContainer);
                            Iterator<View> children = ViewGroupKt.iterator(shimmersContainer);
                            while (children.hasNext()) {
                                View child = children.next();
                                ShimmerToggler.toggle((ShimmerFrameLayout) child, false, new View[]{(NightmodeTextView) InviteEnterCodeFragment.this.getCachedView(R.id.rewardDescription)});
                            }
                            shimmersContainer.setVisibility(View.GONE);
                            return;
                        }
                        default:
                            return;
                    }
                }
            }
        });
        // Null details mean nothing could be loaded, so the no-internet panel is shown; otherwise
        // it is hidden and the reward text is built from the invitee's product and duration.
        this.getViewModel().inviteDetails.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object detailsObj) {
                InviteDetails details = (InviteDetails) detailsObj;
                if (details != null) {
                    View noInternetLayout = InviteEnterCodeFragment.this.getCachedView(R.id.noInternetLayout);
                    noInternetLayout.setVisibility(View.GONE);
                    NightmodeTextView rewardDescription = (NightmodeTextView) InviteEnterCodeFragment.this.getCachedView(R.id.rewardDescription);
                    Context context = view.getContext();
                    rewardDescription.setText(InviteCodeUtils.buildRewardText(context, InviteCodeUtils.DescriptionType.ENTER_CODE_DESCRIPTION, details.getInviteeReward().getProduct(), details.getInviteeReward().getDuration()));
                } else {
                    View noInternetLayout = InviteEnterCodeFragment.this.getCachedView(R.id.noInternetLayout);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        ((NightmodeTextView) this.getCachedView(R.id.knowMore)).setOnClickListener(HelpLinkClickListener.INSTANCE);
        ((MultiButton) this.getCachedView(R.id.confirmCodeBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                InviteEnterCodeFragment inviteEnterCodeFragment = InviteEnterCodeFragment.this;
                Context context = clickedView.getContext();
                InviteEnterCodeFragment.confirmCode(inviteEnterCodeFragment, context);
            }
        });
        // Reformats the typed code, keeps the cursor in place and enables the button for valid codes.
        final class CodeTextListener extends Lambda<Unit> implements Function1<String, Unit> {
            CodeTextListener() {
                super(1);
            }

            @Override
            public Unit invoke(String text) {
                // When formatting changes the length, the selection moves by the difference: if
                // formatCode turns 4 typed characters into 5, a cursor at 4..4 ends at 5..5.
                String formattedText = InviteCodeUtils.formatCode(text);
                if (!Intrinsics.areEqual(formattedText, text)) {
                    int lengthDifference = formattedText.length() - text.length();
                    int selStart = ((NightmodeFMTextInput) InviteEnterCodeFragment.this.getCachedView(R.id.codeTextInput)).editText.getSelectionStart() + lengthDifference;
                    int selEnd = ((NightmodeFMTextInput) InviteEnterCodeFragment.this.getCachedView(R.id.codeTextInput)).editText.getSelectionEnd() + lengthDifference;
                    ((NightmodeFMTextInput) InviteEnterCodeFragment.this.getCachedView(R.id.codeTextInput)).setInputText(formattedText);
                    ((NightmodeFMTextInput) InviteEnterCodeFragment.this.getCachedView(R.id.codeTextInput)).editText.setSelection(selStart, selEnd);
                }
                // Runs on every change, so the button tracks whether the current formatted text is
                // a valid code.
                MultiButton confirmCodeBtn = (MultiButton) InviteEnterCodeFragment.this.getCachedView(R.id.confirmCodeBtn);
                confirmCodeBtn.setEnabled(InviteCodeUtils.isValidCode(formattedText));
                return Unit.INSTANCE;
            }
        }
        ((NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput)).setTextChangedListener(new CodeTextListener());
        NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput);
        // Done on the keyboard hides it and confirms a valid code.
        final class DoneAction extends Lambda<Unit> implements Function1<TextView, Unit> {
            DoneAction() {
                super(1);
            }

            @Override
            public Unit invoke(TextView it) {
                // An invalid code makes done do nothing, leaving the keyboard open.
                if (InviteCodeUtils.isValidCode(it.getText().toString())) {
                    it.clearFocus();
                    Context context = it.getContext();
                    Object systemService;
                    if (context != null) {
                        systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    } else {
                        systemService = null;
                    }
                    // The service is cast only when it really is an InputMethodManager; otherwise
                    // the keyboard is left alone.
                    InputMethodManager manager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(it.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    InviteEnterCodeFragment inviteEnterCodeFragment = InviteEnterCodeFragment.this;
                    Context context2 = it.getContext();
                    InviteEnterCodeFragment.confirmCode(inviteEnterCodeFragment, context2);
                }
                return Unit.INSTANCE;
            }
        }
        DoneAction lambda = new DoneAction();
        nightmodeFMTextInput.editText.setOnEditorActionListener(new EditorActionWrapper(lambda));
        // Input type and filter are set on the inner edit text that the listeners above also use.
        EditText codeEditText = ((NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput)).editText;
        ((NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput)).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        InputFilter[] filters = codeEditText.getFilters();
        int originalSize = filters.length;
        // The existing filters are kept and a length cap is appended: with one filter present, the
        // copy has two slots and the cap goes into index 1.
        Object[] result = Arrays.copyOf(filters, originalSize + 1);
        // The cap of 9 applies to the text as stored, so it also counts any characters formatCode
        // adds.
        result[originalSize] = new InputFilter.LengthFilter(9);
        codeEditText.setFilters((InputFilter[]) result);
        ((ScrollView) this.getCachedView(R.id.scrollView)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Keep the code input in sight while the keyboard shrinks the scroll view.
                if (InviteEnterCodeFragment.this.isAdded() && InviteEnterCodeFragment.this.getCachedView(R.id.scrollView) != null) {
                    ScrollView scrollLayout = (ScrollView) InviteEnterCodeFragment.this.getCachedView(R.id.scrollView);
                    // Raising the maximum first means the first layout pass never counts as
                    // squeezed.
                    if (scrollLayout.getMeasuredHeight() > InviteEnterCodeFragment.this.maxScrollHeight) {
                        ScrollView scrollLayout2 = (ScrollView) InviteEnterCodeFragment.this.getCachedView(R.id.scrollView);
                        InviteEnterCodeFragment.this.maxScrollHeight = scrollLayout2.getMeasuredHeight();
                    }
                    ScrollView scrollLayout3 = (ScrollView) InviteEnterCodeFragment.this.getCachedView(R.id.scrollView);
                    // With a maximum of 1800 and a current height of 1000, the view scrolls to the
                    // input's x and to 24 pixels above its top; back at full height it scrolls to
                    // the top.
                    if (scrollLayout3.getMeasuredHeight() < InviteEnterCodeFragment.this.maxScrollHeight) {
                        final ScrollView scrollTarget = (ScrollView) InviteEnterCodeFragment.this.getCachedView(R.id.scrollView);
                        NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) InviteEnterCodeFragment.this.getCachedView(R.id.codeTextInput);
                        final int x = (int) nightmodeFMTextInput.getX();
                        NightmodeFMTextInput nightmodeFMTextInput2 = (NightmodeFMTextInput) InviteEnterCodeFragment.this.getCachedView(R.id.codeTextInput);
                        scrollTarget.smoothScrollTo(x, ((int) nightmodeFMTextInput2.getY()) - 24);
                    } else {
                        ((ScrollView) InviteEnterCodeFragment.this.getCachedView(R.id.scrollView)).smoothScrollTo(0, 0);
                    }
                }
            }
        });
        ScrollView scrollView = (ScrollView) this.getCachedView(R.id.scrollView);
        NightmodeEditText nightmodeEditText = ((NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput)).editText;
        View[] viewArr = new View[2];
        NightmodeFMTextInput nightmodeFMTextInput2 = (NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput);
        viewArr[0] = nightmodeFMTextInput2;
        MultiButton confirmCodeBtn = (MultiButton) this.getCachedView(R.id.confirmCodeBtn);
        viewArr[1] = confirmCodeBtn;
        // The input and the confirm button are registered together with the edit text, so both are
        // kept in view while the keyboard is up.
        SoftInputHelper.keepViewsVisible(scrollView, nightmodeEditText, viewArr);
    }

    @Override
    public String getScreenTitle() {
        // The title is a string resource read each time it is asked for.
        String string = getString(2131952717);
        return string;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NightmodeFMTextInput input;
        if (!isVisibleToUser && (input = (NightmodeFMTextInput) this.getCachedView(R.id.codeTextInput)) != null) {
            View view = input.editText;
            if (view != null) {
                view.clearFocus();
                Context context = view.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                // The same guarded cast as in the done action: a missing or different service
                // skips hiding the keyboard.
                InputMethodManager manager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * The dialog is built 500 ms later, not at once, and only if the fragment is still added when
     * the delay ends, since it may have been detached in between.
     */
    public final void showDialog(final Context context, final String titleText, final String messageText, final String helpUrl, final Function1<? super ConfirmationDialog, Unit> onDialogResult, final boolean isCancelable) {
        final class ShowDialogAction extends Lambda<Unit> implements Function0<Unit> {
            ShowDialogAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                if (InviteEnterCodeFragment.this.isAdded()) {
                    // The confirm label is a string resource, and the default icon is used for
                    // every dialog shown here.
                    new ConfirmationDialog(context, titleText, messageText, false, helpUrl, context.getString(2131951671), onDialogResult, DialogIcon.DEFAULT, isCancelable).show();
                }
                return Unit.INSTANCE;
            }
        }
        DelayedExecutor.executeDelayed(500L, new ShowDialogAction()::invoke);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. An id that is not found is stored as null, so
     * get returns null again and the lookup is repeated on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The first call creates the view model through the providers given to the lazy; later calls
     * return that same instance.
     */
    public final InviteEnterCodeViewModel getViewModel() {
        return (InviteEnterCodeViewModel) this.viewModel.getValue();
    }
}
