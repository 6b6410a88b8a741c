/*
 * Lets the user enter a credit card for parking payment and reformats the card number, expiry date
 * and cardholder name while they type. setBinding inflates the layout and checks every required
 * view, then onViewCreated attaches the click listeners and the three text watchers. Each watcher
 * reads its field, rebuilds the text and writes it back while detached, so its own edit does not
 * trigger it again. A PaymentViewModel, scoped to this fragment through getter functions built in
 * the constructor, exposes a state observed for the view's lifetime.
 */
package nl.talririx.controllers.fragments.parking.payment;

import a1.ViewFinder;
import alerts.AlertUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import nl.talririx.controllers.activities.main.MainDrawerTasks;
import androidx.lifecycle.ViewModelLazy;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

import databinding.ParkingAddCreditcardBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;

import androidx.viewbinding.ViewBinding;

import watchers.FormattingTextWatcher;

import nl.talririx.controllers.activities.main.LiveDataObserverAdapter;
import dialogs.StaticModeDialog;

import formatting.CardNameFormat;

import payment.PaymentStateObserver;
import payment.PaymentViewModel;

import clickhandlers.BackgroundCompletedClickListener;
import handlers.AddCardClickListener;

import base.BaseBindingFragment;

public final class ParkingAddCreditCardFragment extends BaseBindingFragment {

    public static final int INITIAL_STATE = 0;

    /**
     * Resolved on the first getValue, which happens in onViewCreated; the constructor only wires
     * up how to find the store, extras and factory.
     */
    public final ViewModelLazy viewModel;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; the number watcher uses it to delay delayedFormatTask.
     */
    public final Handler handler = new Handler();
    /**
     * Runnable that the number watcher posts one second after an edit; the same instance is
     * removed before each post.
     */
    public final MainDrawerTasks delayedFormatTask = new MainDrawerTasks(this, 15);
    /**
     * Last text written by the number watcher, such as "4111 1111 1111 1111"; empty until the
     * first edit.
     */
    public String formattedNumber = "";

    // Keeps at most 16 digits, grouped by four.
    public final FormattingTextWatcher numberWatcher = new FormattingTextWatcher(new Function1<String, Unit>() {
        @Override
        public Unit invoke(String str) {
            formatCardNumber(str);
            return Unit.INSTANCE;
        }

        // Ignores str and reads the field itself, drops every non-digit and rebuilds the spacing
        // from scratch, so "4111-1111 11111111" becomes "4111 1111 1111 1111". Nothing happens
        // while the binding is null.
        public final void formatCardNumber(String str) {
            ParkingAddCreditcardBinding parkingAddCreditcardBinding = (ParkingAddCreditcardBinding) getBinding();
            if (parkingAddCreditcardBinding != null) {
                String text = String.valueOf(parkingAddCreditcardBinding.ccnumberInputView.getText()).toString();
                StringBuilder digitsBuilder = new StringBuilder();
                for (int index = 0; index < text.length(); index++) {
                    char c = text.charAt(index);
                    if (Character.isDigit(c)) {
                        digitsBuilder.append(c);
                    }
                }
                String digits = digitsBuilder.toString();
                String formatted = "";
                // Math.min drops digits past the sixteenth instead of rejecting the edit; an input
                // with no digits yields "".
                for (int i = 0; i < Math.min(digits.length(), 16); i++) {
                    if (i > 0 && i % 4 == 0) {
                        formatted = (formatted + ' ');
                    }
                    StringBuilder builder = new StringBuilder(formatted);
                    String substring = digits.substring(i, i + 1);
                    builder.append(substring);
                    formatted = builder.toString();
                }
                // setText fires text-change callbacks, so the watcher is detached around it;
                // without this the write would call back into this method. The comparison skips
                // setText when nothing changed, which leaves the cursor where the user put it.
                parkingAddCreditcardBinding.ccnumberInputView.removeTextChangedListener(numberWatcher);
                if (!Intrinsics.areEqual(String.valueOf(parkingAddCreditcardBinding.ccnumberInputView.getText()), formatted)) {
                    parkingAddCreditcardBinding.ccnumberInputView.setText(formatted);
                    // Puts the cursor after the last character, so typing continues at the end
                    // even when spaces were added before it.
                    parkingAddCreditcardBinding.ccnumberInputView.setSelection(formatted.length());
                }
                parkingAddCreditcardBinding.ccnumberInputView.addTextChangedListener(numberWatcher);
                // A card-number warning shown earlier is hidden again on every edit.
                parkingAddCreditcardBinding.ccNumberWarning.setVisibility(View.GONE);
                formattedNumber = formatted;
                // Removing the pending task before posting means only the latest edit's task runs,
                // one second after typing pauses, instead of one run per keystroke.
                handler.removeCallbacks(delayedFormatTask);
                handler.postDelayed(delayedFormatTask, 1000L);
            }
        }
    }, true);

    // Formats the typed digits as MM/YY.
    public final FormattingTextWatcher expDateWatcher = new FormattingTextWatcher(new Function1<String, Unit>() {
        @Override
        public Unit invoke(String str) {
            formatExpiryDate(str);
            return Unit.INSTANCE;
        }

        // Works on the digits alone, so slashes already in the field are dropped and put back.
        // Traces: "5" becomes "05", "123" becomes "12/3", "512" becomes "0512" and then "05/12",
        // and "12345" is cut to "1234" and becomes "12/34". Two digits stay without a slash, so
        // deleting from "12/3" leaves "12".
        public final void formatExpiryDate(String str) {
            ParkingAddCreditcardBinding parkingAddCreditcardBinding = (ParkingAddCreditcardBinding) getBinding();
            if (parkingAddCreditcardBinding != null) {
                NightmodeTextInputEditText expDateInputView = parkingAddCreditcardBinding.expDateInputView;
                String text = String.valueOf(expDateInputView.getText()).toString();
                StringBuilder digitsBuilder = new StringBuilder();
                for (int index = 0; index < text.length(); index++) {
                    char c = text.charAt(index);
                    if (Character.isDigit(c)) {
                        digitsBuilder.append(c);
                    }
                }
                String date = digitsBuilder.toString();
                // A first digit above 1 cannot start a two-digit month, so it gets a leading zero,
                // while "0" and "1" wait for a second digit. The length test runs first, so an
                // empty field never reaches parseInt.
                if (date.length() == 1 && Integer.parseInt(date) > 1) {
                    date = "0" + date;
                }
                if (date.length() != 2) {
                    if (date.length() == 3) {
                        // With three digits and a leading digit above 1, that digit was a month on
                        // its own; padding gives four digits, which the length-4 step below
                        // splits.
                        if (Integer.parseInt(StringsKt.substring(date, new IntRange(0, 0))) > 1) {
                            date = "0" + date;
                        } else {
                            date = StringsKt.substring(date, new IntRange(0, 1)) + "/"
                                    + StringsKt.substring(date, new IntRange(2, 2));
                        }
                    }
                    // A fifth digit is dropped, leaving four for the length-4 step.
                    if (date.length() == 5) {
                        date = StringsKt.substring(date, new IntRange(0, 3));
                    }
                    // Six digits, as from a paste of "123456", keep the first two and the last
                    // two: "12/56".
                    if (date.length() == 6) {
                        date = StringsKt.substring(date, new IntRange(0, 1)) + "/"
                                + StringsKt.substring(date, new IntRange(4, 5));
                    }
                    // The contains test keeps "12/3", built by the three-digit branch, from being
                    // split again, while a plain "1234" becomes "12/34".
                    if (date.length() == 4 && !StringsKt.contains(date, "/", false)) {
                        date = StringsKt.substring(date, new IntRange(0, 1)) + "/"
                                + StringsKt.substring(date, new IntRange(2, 3));
                    }
                }
                // The same detach, compare, write and reattach order as in the number watcher, for
                // the same reason.
                expDateInputView.removeTextChangedListener(expDateWatcher);
                if (!Intrinsics.areEqual(String.valueOf(expDateInputView.getText()), date)) {
                    expDateInputView.setText(date);
                    expDateInputView.setSelection(date.length());
                }
                expDateInputView.addTextChangedListener(expDateWatcher);
            }
        }
    }, true);

    // Keeps letters, spaces and dots, uppercased, without leading whitespace or repeated spaces.
    public final FormattingTextWatcher nameWatcher = new FormattingTextWatcher(new Function1<String, Unit>() {
        @Override
        public Unit invoke(String str) {
            formatCardName(str);
            return Unit.INSTANCE;
        }

        // Reads the field rather than str and keeps letters, spaces and dots. Example: "  j.  de1
        // vries" filters to "  j.  de vries", loses its leading spaces, is uppercased to "J.  DE
        // VRIES" and collapses to "J. DE VRIES".
        public final void formatCardName(String str) {
            ParkingAddCreditcardBinding parkingAddCreditcardBinding = (ParkingAddCreditcardBinding) getBinding();
            if (parkingAddCreditcardBinding != null) {
                String text = String.valueOf(parkingAddCreditcardBinding.ccnameInputView.getText()).toString();
                StringBuilder filteredBuilder = new StringBuilder();
                for (int index = 0; index < text.length(); index++) {
                    char c = text.charAt(index);
                    // Any letter accepted by Character.isLetter passes, including non-Latin ones,
                    // while hyphens and apostrophes are dropped.
                    if ((Character.isLetter(c) || c == ' ' || c == '.') && !Character.isDigit(c)) {
                        filteredBuilder.append(c);
                    }
                }
                String filtered = filteredBuilder.toString();
                CharSequence charSequence = "";
                int i = 0;
                // Finds the first character that ViewFinder.isWhitespace rejects and keeps the
                // text from there; if every character is rejected, charSequence stays "", so a
                // field of only spaces is cleared.
                while (true) {
                    if (i >= filtered.length()) {
                        break;
                    }
                    if (!ViewFinder.isWhitespace(filtered.charAt(i))) {
                        charSequence = filtered.subSequence(i, filtered.length());
                        break;
                    }
                    i++;
                }
                // toUpperCase without a Locale uses the default locale.
                String upperCase = charSequence.toString().toUpperCase();
                // A dot between two word characters, as in "J.R", is rewritten with
                // CardNameFormat.DOT_REPLACEMENT; the match includes both neighbouring characters,
                // so they stay only if the replacement puts them back.
                String withoutDots = new Regex("(\\w)\\.(\\w)").replace(upperCase, CardNameFormat.DOT_REPLACEMENT);
                Pattern compile = Pattern.compile("\\s{2,}");
                // Runs of two or more whitespace characters become one space; a single trailing
                // space stays, so the next word can be typed.
                String replaceAll = compile.matcher(withoutDots).replaceAll(" ");
                // Detached while writing, like the other watchers, so the write does not run this
                // method again.
                parkingAddCreditcardBinding.ccnameInputView.removeTextChangedListener(nameWatcher);
                if (!Intrinsics.areEqual(String.valueOf(parkingAddCreditcardBinding.ccnameInputView.getText()), replaceAll)) {
                    parkingAddCreditcardBinding.ccnameInputView.setText(replaceAll);
                    parkingAddCreditcardBinding.ccnameInputView.setSelection(replaceAll.length());
                }
                parkingAddCreditcardBinding.ccnameInputView.addTextChangedListener(nameWatcher);
            }
        }
    }, true);

    /**
     * FragmentHolder returns this fragment and ViewModelStoreOwnerProvider casts it to an owner.
     * The lazy built from that is shared by the store, extras and factory getters, so the
     * PaymentViewModel is stored with this fragment and not with its activity. ViewModelLazy calls
     * the getters only when viewModel is first read.
     */
    public ParkingAddCreditCardFragment() {
        final FragmentHolder fragmentHolder = new FragmentHolder(this);
        final Lazy ownerLazy = AlertUtils.lazy(new ViewModelStoreOwnerProvider(fragmentHolder));
        this.viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PaymentViewModel.class), new ViewModelStoreGetter(ownerLazy), new CreationExtrasGetter(ownerLazy), new ViewModelFactoryGetter(this, ownerLazy));
    }

    /**
     * Builds a StaticModeDialog from two string resources and shows it in the given context.
     */
    public final void showCheckCardInfo(Context context) {
        String title = getString(R.string.thinking_emoticon);
        String message = getString(R.string.parking_payment_check_creditcard_info);
        new StaticModeDialog(context, title, message).show();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        ParkingAddCreditcardBinding parkingAddCreditcardBinding = (ParkingAddCreditcardBinding) getBinding();
        // Listeners are attached only when the binding exists, while the view-model observation
        // below runs either way.
        if (parkingAddCreditcardBinding != null) {
            parkingAddCreditcardBinding.cvvInfoDialog.setOnClickListener(new BackgroundCompletedClickListener(context, 16));
            parkingAddCreditcardBinding.addCreditcardButton.setOnClickListener(new AddCardClickListener(17, this, context));
            // The watchers are added after the views exist, and each one removes and re-adds
            // itself around its own writes.
            parkingAddCreditcardBinding.ccnumberInputView.addTextChangedListener(numberWatcher);
            parkingAddCreditcardBinding.expDateInputView.addTextChangedListener(expDateWatcher);
            parkingAddCreditcardBinding.ccnameInputView.addTextChangedListener(nameWatcher);
        }
        // Reading viewModel here creates or fetches the PaymentViewModel. Observing with
        // getViewLifecycleOwner ties the subscription to the view, so it stops when the view is
        // destroyed and a recreated view does not get duplicate callbacks.
        Context viewContext = view.getContext();
        ((PaymentViewModel) viewModel.getValue()).state.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(6, new PaymentStateObserver(this, viewContext)));
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with no parent and attachToRoot false, so no container layout params are
        // applied here.
        View view = layoutInflater.inflate(R.layout.fragment_parking_add_creditcard, null, false);
        // missingId is set before each lookup, so when a break leaves the block it holds the ID of
        // the first view not found, and the exception names that view.
        int missingId;
        missingView:
        {
            missingId = R.id.addCreditcardButton;
            LoaderButton addCreditcardButton = (LoaderButton) ViewFinder.findChildViewById(view, missingId);
            if (addCreditcardButton == null) {
                break missingView;
            }
            // Labels and divider lines such as this one are only checked for presence and are not
            // passed to the binding.
            missingId = R.id.cardname;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.cardnumber;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.ccNumberWarning;
            NightmodeTextView ccNumberWarning = (NightmodeTextView) ViewFinder.findChildViewById(view, missingId);
            if (ccNumberWarning == null) {
                break missingView;
            }
            missingId = R.id.ccnameInputView;
            NightmodeTextInputEditText ccnameInputView = (NightmodeTextInputEditText) ViewFinder.findChildViewById(view, missingId);
            if (ccnameInputView == null) {
                break missingView;
            }
            missingId = R.id.ccnumberInputView;
            NightmodeTextInputEditText ccnumberInputView = (NightmodeTextInputEditText) ViewFinder.findChildViewById(view, missingId);
            if (ccnumberInputView == null) {
                break missingView;
            }
            missingId = R.id.cvv;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.cvvInfoDialog;
            ImageView cvvInfoDialog = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (cvvInfoDialog == null) {
                break missingView;
            }
            missingId = R.id.cvvInputView;
            NightmodeTextInputEditText cvvInputView = (NightmodeTextInputEditText) ViewFinder.findChildViewById(view, missingId);
            if (cvvInputView == null) {
                break missingView;
            }
            missingId = R.id.expDate;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.expDateInputView;
            NightmodeTextInputEditText expDateInputView = (NightmodeTextInputEditText) ViewFinder.findChildViewById(view, missingId);
            if (expDateInputView == null) {
                break missingView;
            }
            missingId = R.id.lineBelowCardNameED;
            if ((NightmodeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.lineBelowCardNameTV;
            if ((NightmodeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.lineBelowCardNumberED;
            if ((NightmodeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.lineBelowCardNumberTV;
            if ((NightmodeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.lineBelowExpCvvTV;
            if ((NightmodeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.nightmodeView;
            if ((NightmodeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = R.id.view4;
            if ((NightmodeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            // Reached only when every lookup succeeded; the root is cast to NightmodeScrollView,
            // so the layout's root must be of that type.
            return new ParkingAddCreditcardBinding((NightmodeScrollView) view, addCreditcardButton, ccNumberWarning,
                    ccnameInputView, ccnumberInputView, cvvInfoDialog, cvvInputView, expDateInputView);
        }
        // getResourceName turns the numeric ID into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.add_creditcard);
        return string;
    }
}
