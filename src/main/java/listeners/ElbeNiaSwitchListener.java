package listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import app.core.DateFormats;
import app.notification.SoftInputHelper;
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile;
import nl.talririx.fmcore.models.eventbuses.VehicleProfileBus;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.controllers.fragments.settings.general.SettingsElbeNiaFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import settings.AppSettings;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import settingsui.ExtraFunctionRows;

/**
 * Click listeners of the edit-profile rows in one class; kind chooses the action:
 * 2: the date-of-birth row opens a date picker on the shown birthday (or the default date when
 * none is shown); a confirmed date goes to the fragment (MaterialPickerOnPositiveButtonClickListener);
 * 3: an editable row's label hands over to its edit field and cancel icon, with the keyboard open.
 * 9: the vehicle-type settings' heavy-trailer switch (the active car profile, binding and fragment)
 * gives the trailer a weight over 3,500 kg or none, and posts the profile on the vehicle-profile bus;
 * 5: the extra-functions settings' Amsterdam row (fragment, row, title) asks for its unlock code
 * while locked, else flips its switch (ExtraFunctionRows.onRowClick);
 * 6: the sound-pack settings' navigation row (its layout, context and fragment) turns the custom
 * spoken navigation instructions on or off and shows or hides their pack choice with it;
 */
public final class ElbeNiaSwitchListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ElbeNiaSwitchListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                AccountEditProfileFragment fragment = (AccountEditProfileFragment) first;
                Date selection = (Date) third;
                try {
                    Date shown = DateFormats.INSTANCE.getDayMonthYearFormat().parse((String) second);
                    if (shown != null) {
                        selection = shown;
                    }
                } catch (ParseException e) {
                    // "unknown" or no birthday yet: the default date stays.
                }
                // The picker works on UTC midnights: the shown day is passed as that day's UTC start.
                long utcDay = selection.getTime() + TimeZone.getDefault().getOffset(selection.getTime());
                MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                        .setSelection(utcDay)
                        .setCalendarConstraints(new CalendarConstraints.Builder()
                                .setValidator(DateValidatorPointBackward.now()).build())
                        .build();
                picker.addOnPositiveButtonClickListener(fragment);
                picker.show(fragment.getChildFragmentManager(), "birthday");
                return;
            }
            case 3: {
                EditText editText = (EditText) first;
                ((View) third).setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                ((View) second).setVisibility(View.VISIBLE);
                editText.setSelection(editText.length());
                SoftInputHelper.showKeyboard(editText);
                return;
            }
            case 5:
                ExtraFunctionRows.onRowClick((SettingsExtraFunctionsFragment) first, (SettingsNormalLayout) second, AppSettings.socratesAmsterdamCollapsed, (String) third);
                return;
            case 9: {
                CarVehicleProfile profile = (CarVehicleProfile) first;
                profile.setTrailerWeight(profile.getTrailerWeight() > 3500 ? 0 : 3501);
                VehicleProfileBus.getBusVehicleProfileChanged().post(profile);
                return;
            }
            case 6: {
                SettingsNormalLayout layout = (SettingsNormalLayout) first;
                boolean enabled = !layout.switchOnOff.isChecked();
                layout.switchOnOff.setChecked(enabled);
                AppSettings.navInstructionsEnabledSetting.putBoolean((Context) second, enabled);
                ((SettingsElbeNiaFragment) third).setElbeNiaViewsVisibility(enabled ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
