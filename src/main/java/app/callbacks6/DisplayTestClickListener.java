/*
 * Handles clicks for three screens chosen by actionType: it shows the soft keyboard for an
 * odometer field, dismisses a dialog, or reads four numeric form fields of a test activity and
 * sends them to the BLE device manager's sendDisplay with the selected alarm type. Each parse
 * stores either the int or a Result.Failure wrapping the thrown error in an Object, as Kotlin's
 * runCatching does, and a failure then becomes null.
 */
package app.callbacks6;

import android.view.View;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.features.bledevices.views.activities.TalririxTwoTestActivity;
import nl.talririx.managers.ble.BleDeviceManager;
import nl.talririx.views.OdometerEditText;

import app.binding.EditFormBinding;
import app.dialogs4.ElbeNiaBuyBackgroundDialog;
import app.notification.SoftInputHelper;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Target type depends on actionType: 0 OdometerEditText, 1 ElbeNiaBuyBackgroundDialog, any other
 * value TalririxTwoTestActivity.
 */
public final class DisplayTestClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public DisplayTestClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.actionType) {
            case 0:
                OdometerEditText odometerEditText = (OdometerEditText)this.target;
                SoftInputHelper.showKeyboard(odometerEditText.inputField);
                break;
            case 1:
                ElbeNiaBuyBackgroundDialog elbeNiaBuyBackgroundDialog = (ElbeNiaBuyBackgroundDialog)this.target;
                // Unlike dismiss, this does not throw when the fragment's state has already been
                // saved, though the dismissal may then be lost on restore.
                elbeNiaBuyBackgroundDialog.dismissAllowingStateLoss();
                break;
            default:
                // The activity is held as its base type, which is enough for getBinding;
                // selectedAlarmType is read statically further down.
                BaseViewBindingActivity activity = (TalririxTwoTestActivity)this.target;

                // Each field falls back to null when it holds no valid number.
                Object thirdResult;
                try {
                    // An empty field, text such as "12a", or a number beyond int range throws
                    // NumberFormatException here; a null getText becomes the string "null", which
                    // fails the same way.
                    thirdResult = Integer.parseInt(String.valueOf(((EditFormBinding) activity.getBinding()).thirdInput.getText()));
                } catch (Throwable throwable) {
                    // Catching Throwable also turns any other error raised while reading the
                    // binding into null, instead of letting it escape the click.
                    thirdResult = ResultKt.createFailure(throwable);
                }
                // Example: "42" yields 42, and "" yields null.
                Integer third = (Integer) ((thirdResult instanceof Result.Failure) ? null : thirdResult);

                Object fourthResult;
                try {
                    fourthResult = Integer.parseInt(String.valueOf(((EditFormBinding) activity.getBinding()).fourthInput.getText()));
                } catch (Throwable throwable) {
                    fourthResult = ResultKt.createFailure(throwable);
                }
                Integer fourth = (Integer) ((fourthResult instanceof Result.Failure) ? null : fourthResult);

                Object secondResult;
                try {
                    secondResult = Integer.parseInt(String.valueOf(((EditFormBinding) activity.getBinding()).secondInput.getText()));
                } catch (Throwable throwable) {
                    secondResult = ResultKt.createFailure(throwable);
                }
                Integer second = (Integer) ((secondResult instanceof Result.Failure) ? null : secondResult);

                Object firstResult;
                try {
                    firstResult = Integer.parseInt(String.valueOf(((EditFormBinding) activity.getBinding()).firstInput.getText()));
                } catch (Throwable throwable) {
                    firstResult = ResultKt.createFailure(throwable);
                }
                Integer first = (Integer) ((firstResult instanceof Result.Failure) ? null : firstResult);

                // Arguments are passed as third, fourth, second, first, which is not the order the
                // fields are parsed in, so reordering here changes which value lands in which
                // parameter.
                BleDeviceManager.Companion.getInstance(activity).sendDisplay(
                        TalririxTwoTestActivity.selectedAlarmType,
                        third,
                        fourth,
                        second,
                        first
                );
                break;
        }
    }
}
