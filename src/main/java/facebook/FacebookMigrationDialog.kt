package facebook

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import nl.talririx.R
import nl.talririx.controllers.activities.account.AccountActivity

/** Tells a user who logs in with Facebook alone that this stops, and opens the account to add a login. */
class FacebookMigrationDialog(context: Context) : AlertDialog(context) {
    init {
        setTitle(R.string.drawer_facebook_migration_title)
        setMessage(context.getString(R.string.drawer_facebook_migration_text))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            context.startActivity(Intent(context, AccountActivity::class.java))
        }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
