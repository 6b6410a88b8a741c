/*
 * Callback that is handed a sign-in flag together with a user account.
 */
package app.account.callbacks;

import nl.talririx.models.data.account.UserAccountFM;

public interface AccountChangeListener {

    void onAccountChanged(boolean signedIn, UserAccountFM userAccount);

}
