/*
 * Adapts a Parse user record to the app's UserAccount contract. Getters read fields of the wrapped
 * ParseUser, and setters change a field on that same object and then save the whole user in the
 * background through saveCurrentUser. Profile setters such as the name, gender and email setters
 * first compare against the current value: if nothing changed they report success at once, and
 * otherwise they pass an error callback that restores the previous local value when the save
 * fails. Setters for flags, parking and vehicle type only log failures and keep the new local
 * value. Statistics and vehicle lists are fetched through Parse cloud functions whose callbacks
 * handle the results, while the profile picture is stored as JPEG bytes and decoded with
 * downsampling.
 */
package nl.talririx.models.data.users;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;

import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import app.base.main.account.StatisticsCallback;
import app.base.main.account.SyncVehiclesBlock;
import app.base.main.account.VehiclesCallback;
import app.base.parse.callback.account.AccountActionCallback;
import app.base.parse.callback.error.ParseErrorCallback;
import app.base.shared.account.callback.AccountEditCallback;
import app.base.shared.account.model.UserAccount;
import app.base.shared.common.AchievementSettingsHolder;
import app.base.shared.common.logging.ApiLogger;
import app.base.shared.common.preferences.FeatureChecker;
import app.base.shared.features.statistics.StatisticsHolder;
import app.base.shared.ui.ConfettiBuilder;
import app.base.shared.vehicle.VehicleProfileRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import nl.talririx.fmcore.data.model.vehicle.VehicleType;
import nl.talririx.models.enums.AccountActionResult;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * UserAccount interface implementation for a ParseUser object.
 *
 */
public final class ParseUserAccount implements UserAccount {
    /**
     * Keys of fields on the Parse user. The methods below pass the same strings as literals rather
     * than these constants, so renaming a key means changing both places.
     */
    private static final String PICTURE = "picture";
    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";
    private static final String GENDER = "gender";
    private static final String BIRTHDAY = "birthday";
    private static final String COUNTRY_CODE = "country_code";
    private static final String VALIDATED = "validated";
    private static final String TRAVEL_TIME = "traveltime";
    private static final String TRAVEL_DISTANCE = "travelDistance";
    private static final String STATISTICS = "statistics";
    private static final String TOP_SPEED = "topSpeed";
    private static final String TOP_SPRINT = "topSprint";
    private static final String LOCALE = "locale";
    private static final String VEHICLE_PROFILES = "vehicleProfiles";
    private static final String VEHICLE_TYPE = "vehicleType";
    private static final String IS_VTRAFFIC = "isVTraffic";
    private static final String LAST_PARKING_SESSION = "lastParkingSession";
    private static final String PARKING_ENABLED = "parkingEnabled";
    private static final String LINKED_TALRIRIX_ONE = "linkedTalririxONE";
    private static final String INVITES_ENABLED = "invitesEnabled";

    public static final Companion Companion = new Companion(null);

    /**
     * The single shared record that every getter reads and every setter mutates before saving. A
     * failed save leaves local edits in place unless an error callback restores them.
     */
    private final ParseUser parseUser;

    public ParseUserAccount(ParseUser parseUser) {
        this.parseUser = parseUser;
    }

    @Override // app.base.shared.account.model.UserAccount
    public String getEmail() {
        // Reports the username as the email only when it matches Android's email pattern; for a
        // username like "joe" the result is null.
        if (Patterns.EMAIL_ADDRESS.matcher(getUserName()).matches()) {
            return getUserName();
        }
        return null;
    }

    @Override // app.base.shared.account.model.UserAccount
    public Boolean isParkingEnabled() {
        return this.parseUser.getBoolean(PARKING_ENABLED);
    }

    @Override // app.base.shared.account.model.UserAccount
    public String getFullName() {
        String str;
        // Joins the non-empty parts with one space. "Ann" and "Lee" give "Ann Lee", "Ann" with an
        // empty last name gives "Ann", and with both empty the result is "".
        if (!TextUtils.isEmpty(getFirstName())) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(getFirstName());
            str = sb.toString();
            if (!TextUtils.isEmpty(getLastName())) {
                str = str + " " + getLastName();
            }
        } else if (!TextUtils.isEmpty(getLastName())) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(getLastName());
            str = sb2.toString();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Shared save path for the setters. On completion the edit callback receives the success flag,
     * the Parse error code (0 on success) and the message, with "" when there is none. On failure
     * the error callback runs afterwards so callers can roll back the local field.
     */
    private final void saveCurrentUser(final AccountEditCallback accountEditCallback, final ParseErrorCallback parseErrorCallback) {
        try {
            this.parseUser.saveInBackground(new SaveCallback() {
                @Override
                public final void done(ParseException parseException) {
                    if (accountEditCallback != null) {
                        boolean success = parseException == null;
                        // Code 0 here means success; real failures carry the ParseException code.
                        int code = parseException != null ? parseException.getCode() : 0;
                        String message;
                        if (parseException == null || (message = parseException.getMessage()) == null) {
                            message = "";
                        }
                        accountEditCallback.onResult(success, code, message);
                    }
                    if (parseException != null) {
                        if (parseErrorCallback != null) {
                            parseErrorCallback.onError(parseException);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (parseErrorCallback != null) {
                parseErrorCallback.onError(new ParseException(-1, e.getMessage(), e));
            }
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setFirstName(final String firstName, final AccountEditCallback accountEditCallback) {
        // The old value is captured before the put so the error callback can restore it if the
        // save fails.
        final String oldFirstName = getFirstName();
        if (!Intrinsics.areEqual(oldFirstName, firstName)) {
            this.parseUser.put("firstName", firstName);
            saveCurrentUser(accountEditCallback, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ParseUser parseUser = ParseUserAccount.this.parseUser;
                    String str = oldFirstName;
                    // A previously absent first name is restored as "" rather than removed, so
                    // after a failed save the field exists but is empty.
                    if (str == null) {
                        str = "";
                    }
                    parseUser.put("firstName", str);
                }
            });
        } else if (accountEditCallback != null) {
            accountEditCallback.onResult(true, 0, "");
        }
    }

    public void setLastName(final String lastName, final AccountEditCallback accountEditCallback) {
        // Same pattern as setFirstName: capture, put, save, and on failure restore the old last
        // name or "" if there was none.
        final String oldLastName = getLastName();
        if (!Intrinsics.areEqual(oldLastName, lastName)) {
            this.parseUser.put("lastName", lastName);
            saveCurrentUser(accountEditCallback, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ParseUser parseUser = ParseUserAccount.this.parseUser;
                    String str = oldLastName;
                    if (str == null) {
                        str = "";
                    }
                    parseUser.put("lastName", str);
                }
            });
        } else if (accountEditCallback != null) {
            accountEditCallback.onResult(true, 0, "");
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public int getGender() {
        return this.parseUser.getInt("gender");
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setGender(final int gender, final AccountEditCallback accountEditCallback) {
        // Gender is an int field; an absent value reads as 0 from getInt, so setting 0 on a user
        // with no gender saves nothing.
        final int oldGender = getGender();
        if (oldGender != gender) {
            this.parseUser.put("gender", gender);
            saveCurrentUser(accountEditCallback, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ParseUserAccount.this.parseUser.put("gender", oldGender);
                }
            });
        } else if (accountEditCallback != null) {
            accountEditCallback.onResult(true, 0, "");
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public Date getBirthday() {
        return this.parseUser.getDate("birthday");
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setBirthday(final Date date, final AccountEditCallback accountEditCallback) {
        final Date birthday = getBirthday();
        if (date != birthday) {
            // A null date removes the field instead of storing null.
            if (date == null) {
                this.parseUser.remove("birthday");
            } else {
                this.parseUser.put("birthday", date);
            }
            // The rollback callback exists only when a birthday was already stored; if there was
            // none, a failed save leaves the new date in place locally.
            saveCurrentUser(accountEditCallback, birthday != null ? new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ParseUserAccount.this.parseUser.put("birthday", birthday);
                }
            } : null);
        } else if (accountEditCallback != null) {
            accountEditCallback.onResult(true, 0, "");
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public boolean isEmailValidated() {
        return this.parseUser.getBoolean("validated");
    }

    @Override // app.base.shared.account.model.UserAccount
    public String getCountryCode() {
        return this.parseUser.getString("country_code");
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setCountryCode(String countryCode, final AccountEditCallback accountEditCallback) {
        // Unlike the other profile setters, this one saves on every call without comparing to the
        // stored value.
        final String oldCountryCode = getCountryCode();
        if (countryCode == null) {
            this.parseUser.remove("country_code");
        } else {
            ParseUser parseUser = this.parseUser;
            // Upper-cased with Locale.ROOT so the result does not depend on the device language,
            // for example "nl" becomes "NL".
            String upperCase = countryCode.toUpperCase(Locale.ROOT);
            parseUser.put("country_code", upperCase);
        }
        saveCurrentUser(accountEditCallback, new ParseErrorCallback() {
            @Override
            public final void onError(ParseException parseException) {
                String str = oldCountryCode;
                // Restores the exact previous state: the old code if there was one, otherwise
                // removes the field again.
                if (str != null) {
                    ParseUserAccount.this.parseUser.put("country_code", str);
                } else {
                    ParseUserAccount.this.parseUser.remove("country_code");
                }
            }
        });
    }

    @Override // app.base.shared.account.model.UserAccount
    public void syncStatistics(final Context context, boolean forceRefresh) {
        // Calls the "fetchStatistics" cloud function with no parameters; StatisticsCallback
        // processes the reply and then invokes the action callback below.
        ParseCloud.callFunctionInBackground("fetchStatistics", new HashMap(), new StatisticsCallback(context, forceRefresh, new AccountActionCallback() {
            @Override
            public final void onAccountActionResult(AccountActionResult result) {
                AchievementSettingsHolder settings = AchievementSettingsHolder.INSTANCE;
                // After the fetch, the stored achievement settings are copied into the static
                // StatisticsHolder fields, whatever the result value.
                int topSpeed = AchievementSettingsHolder.topSpeedSetting.getValue(context);
                StatisticsHolder.topSpeed = topSpeed;
                // The sprint setting is multiplied by 1000 and truncated to a long before it is
                // stored.
                long topSprint = (long) (FeatureChecker.getSettingValue(AchievementSettingsHolder.topSprintSetting, context, null, 2) * 1000L);
                StatisticsHolder.topSprint = topSprint;
            }
        }));
    }

    public String getLastName() {
        return this.parseUser.getString("lastName");
    }

    public void setEmail(final String email, final AccountEditCallback accountEditCallback) {
        // Change detection uses getEmail, which is derived from the username, but the rollback
        // uses the ParseUser's own email field captured here. If the username is not an email
        // address, oldEmail is null, so any non-null email triggers a save.
        final String oldEmail = getEmail();
        final String storedEmail = this.parseUser.getEmail();
        if (!Intrinsics.areEqual(oldEmail, email)) {
            this.parseUser.setEmail(email);
            saveCurrentUser(accountEditCallback, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    // Restores the email field as it was before setEmail, not the username-derived
                    // value.
                    ParseUserAccount.this.parseUser.setEmail(storedEmail);
                }
            });
        } else if (accountEditCallback != null) {
            accountEditCallback.onResult(true, 0, "");
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setUserName(final String userName, final AccountEditCallback accountEditCallback) {
        final String oldUserName = getUserName();
        if (!Intrinsics.areEqual(oldUserName, userName)) {
            // A failed save puts the previous username back on the local object through the error
            // callback.
            this.parseUser.setUsername(userName);
            saveCurrentUser(accountEditCallback, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ParseUserAccount.this.parseUser.setUsername(oldUserName);
                }
            });
        } else if (accountEditCallback != null) {
            accountEditCallback.onResult(true, 0, "");
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setProfilePicture(Bitmap bitmap, final AccountEditCallback accountEditCallback) {
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 80. The resulting bytes are stored directly as the "picture" field,
            // not as a separate Parse file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            this.parseUser.put("picture", byteArrayOutputStream.toByteArray());
            // Saves directly instead of through saveCurrentUser, so a failed save leaves the new
            // picture on the local object and no rollback happens.
            this.parseUser.saveInBackground(new SaveCallback() {
                @Override
                public final void done(ParseException parseException) {
                    if (parseException == null) {
                        if (accountEditCallback != null) {
                            accountEditCallback.onResult(true, 0, "");
                        }
                    } else {
                        if (accountEditCallback != null) {
                            accountEditCallback.onResult(false, parseException.getCode(), parseException.getMessage());
                        }
                    }
                }
            });
            // toByteArray has already produced the array put on the user, so the stream can be
            // closed while the save is still running.
            try {
                byteArrayOutputStream.close();
                return;
            } catch (IOException e) {
                ApiLogger.d("Exception closing parse stream: " + e);
                return;
            }
        } else {
            // A null bitmap clears the picture. This save has no callback, so accountEditCallback
            // is never called in this case.
            this.parseUser.remove("picture");
            this.parseUser.saveInBackground();
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public String getObjectId() {
        return this.parseUser.getObjectId();
    }

    public String getScore() {
        // This implementation keeps no score and always answers with an empty string.
        return "";
    }

    @Override // app.base.shared.account.model.UserAccount
    public String getSessionToken() {
        return this.parseUser.getSessionToken();
    }

    @Override // app.base.shared.account.model.UserAccount
    public String getUserName() {
        return this.parseUser.getUsername();
    }

    public List<String> getPhoneNumbers() {
        // A new empty list is returned on every call, so changes a caller makes to it are not
        // kept.
        return new ArrayList();
    }

    /**
     * The callback is never called, so callers waiting on it get no result.
     */
    public void setPhoneNumbers(List<String> phoneNumbers, AccountEditCallback accountEditCallback) {
        // Phone numbers are not stored on the Parse user.
    }

    public boolean supportsFirstAndLastName() {
        return false;
    }

    @Override // app.base.shared.account.model.UserAccount
    public boolean areInvitesEnabled() {
        return this.parseUser.getBoolean("invitesEnabled");
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setTalririxONELinked(boolean linked) {
        // getBoolean reads an absent flag as false, so setting false on a fresh user saves
        // nothing.
        boolean wasLinked = this.parseUser.getBoolean("linkedTalririxONE");
        if (wasLinked != linked) {
            this.parseUser.put("linkedTalririxONE", Boolean.valueOf(linked));
            // With no edit callback, a failure is only logged. The local flag keeps the new value,
            // so a later call with the same value will not retry the save.
            saveCurrentUser(null, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ApiLogger.d("Error saving Talririx ONE linked to parse user object: " + parseException);
                }
            });
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setLastParkingSession(Date lastParkingSession) {
        Date savedSession = this.parseUser.getDate("lastParkingSession");
        // Saves only when the new date differs from the stored one by this comparison; errors are
        // logged and never rolled back.
        if (savedSession != lastParkingSession) {
            this.parseUser.put("lastParkingSession", lastParkingSession);
            saveCurrentUser(null, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ApiLogger.d("Error saving last parking session to parse user object: " + parseException);
                }
            });
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setParkingEnabled(boolean enabled) {
        // Same change-then-save pattern as the other flag setters, with errors only logged.
        boolean wasEnabled = this.parseUser.getBoolean("parkingEnabled");
        if (wasEnabled != enabled) {
            this.parseUser.put("parkingEnabled", Boolean.valueOf(enabled));
            saveCurrentUser(null, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ApiLogger.d("Error saving parking enabled to parse user object: " + parseException);
                }
            });
        }
    }

    public final void setVTraffic(boolean vTraffic) {
        // Same pattern for the "isVTraffic" flag.
        boolean wasVTraffic = this.parseUser.getBoolean("isVTraffic");
        if (wasVTraffic != vTraffic) {
            this.parseUser.put("isVTraffic", Boolean.valueOf(vTraffic));
            saveCurrentUser(null, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ApiLogger.d("Error saving vtraffic to parse user object: " + parseException);
                }
            });
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setVehicleProfileType(BaseVehicleProfile vehicleProfile) {
        // The profile is turned into an int code with ConfettiBuilder.getVehicleTypeCode, and the
        // save happens only when that code differs from the stored one.
        int savedType = this.parseUser.getInt("vehicleType");
        if (savedType != ConfettiBuilder.getVehicleTypeCode(vehicleProfile)) {
            this.parseUser.put("vehicleType", Integer.valueOf(ConfettiBuilder.getVehicleTypeCode(vehicleProfile)));
            saveCurrentUser(null, new ParseErrorCallback() {
                @Override
                public final void onError(ParseException parseException) {
                    ApiLogger.d("Error saving Vehicle Profile to parse user object: " + parseException);
                }
            });
        }
    }

    public VehicleType getVehicleProfileType() {
        // Maps the stored code back to a type: 2 gives TRUCK, 4 gives MOTORCYCLE, and any other
        // value, including 0 for an absent field, gives CAR.
        int type = this.parseUser.getInt("vehicleType");
        if (type == 2) {
            return VehicleType.TRUCK;
        }
        if (type != 4) {
            return VehicleType.CAR;
        }
        return VehicleType.MOTORCYCLE;
    }

    @Override // app.base.shared.account.model.UserAccount
    public void setVehicleProfiles(Context context) {
        // The repository is placed in a Ref holder so SyncVehiclesBlock can read it from inside
        // the coroutine.
        Ref.ObjectRef<VehicleProfileRepository> repositoryRef = new Ref.ObjectRef<>();
        repositoryRef.element = (VehicleProfileRepository) VehicleProfileRepository.instanceHolder.getInstance(context);
        // runBlocking holds the calling thread until SyncVehiclesBlock completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SyncVehiclesBlock(repositoryRef, context, null));
    }

    @Override // app.base.shared.account.model.UserAccount
    public void syncVehicleProfiles(Context context) {
        // Calls the "fetchVehicles" cloud function with no parameters and lets VehiclesCallback
        // handle the reply.
        ParseCloud.callFunctionInBackground("fetchVehicles", new HashMap(), new VehiclesCallback(context));
    }

    @Override // app.base.shared.account.model.UserAccount
    public void updateLocale(String localeString) {
        // Saves when no locale is stored yet, or when the stored one differs. An equal locale
        // causes no network call. Both saves pass no callbacks, so failures are silent.
        if (this.parseUser.getString("locale") == null) {
            this.parseUser.put("locale", localeString);
            saveCurrentUser(null, null);
        } else if (this.parseUser.getString("locale") != null) {
            if (!Intrinsics.areEqual(this.parseUser.getString("locale"), localeString)) {
                this.parseUser.put("locale", localeString);
                saveCurrentUser(null, null);
            }
        }
    }

    @Override // app.base.shared.account.model.UserAccount
    public Bitmap getProfilePicture() {
        // The picture field holds raw encoded image bytes; no stored picture yields null.
        byte[] bytes = (byte[]) this.parseUser.get("picture");
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so no pixel memory is allocated before the
        // sample size is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        // Doubles the sample size while both halved sides stay at 500 or more. For 2000x1600 the
        // halves are 1000 and 800: with size 1 both pass, so it becomes 2; then 500 passes but 400
        // fails, so it decodes at about 1000x800. A 600x400 image enters the branch but keeps size
        // 1.
        if (height > 500 || width > 500) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / sampleSize >= 500 && halfWidth / sampleSize >= 500) {
                sampleSize *= 2;
            }
        }
        // The second decode produces real pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    @Override // app.base.shared.account.model.UserAccount
    public String getFirstName() {
        return this.parseUser.getString("firstName");
    }

    /**
     * Holds static helpers; its constructor is private and reached through the marker overload
     * used by the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final double round(double value, int decimals) {
            // The power of ten is truncated to int before use. For value 3.14159 and 2 decimals, p
            // is 100, 314.159 rounds to 314, and the result is 3.14.
            double p = (int) Math.pow(10.0d, (double) decimals);
            return ((double) Math.round(value * p)) / p;
        }

        private final <T> T safeCast(Object obj, Class<T> cls) {
            // Returns null when no class is given or the object is not an instance of it,
            // including when the object is null; otherwise returns the object cast to that type.
            if (cls == null || !cls.isInstance(obj)) {
                return null;
            }
            return (T) cls.cast(obj);
        }
    }
}
