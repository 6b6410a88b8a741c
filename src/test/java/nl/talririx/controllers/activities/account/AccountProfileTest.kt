package nl.talririx.controllers.activities.account

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import com.google.firebase.FirebaseApp
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Base64
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity
import nl.talririx.idleUntil
import nl.talririx.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The account screen of a signed-in driver (the local account server's user) shows the driver's name
 * and e-mail; its "Edit profile" row opens the edit screen, where a new name is stored on the
 * account server. AccountFragment is a Hilt fragment: its view model and the "become Pro" row's
 * context wrapper come from Hilt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class AccountProfileTest {
    private var account: AccountServer? = null

    @After
    fun tearDown() {
        account?.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun profileShowsTheSignedInDriverWhoseNameCanBeEdited() {
        val server = AccountServer().start().also { account = it }
        server.user.put("firstName", "Sam")
        AppStart.installProviders()
        assertTrue(server.logIn())
        // the menu's header opens the account screen for a signed-in driver (MenuViewModel.onHeaderClick)
        val profile = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); AppStart.texts(profile).containsAll(listOf("Sam", "driver@example.com")) }
        assertTrue(AppStart.texts(profile).containsAll(listOf("Sam", "driver@example.com")))

        openEditProfile(profile)
        profile.findViewById<View>(R.id.accountEditProfileNameTvPlaceholder)!!.performClick()
        val name = profile.findViewById<EditText>(R.id.accountEditProfileNameEt)!!
        name.setText("Robin")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the save goes to the server in the background (the log-in may save the user too: wait for the name's save)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); server.requests.any { it.method == "PUT" && it.body.contains("\"firstName\":\"Robin\"") } }

        assertTrue(server.requests.toString(), server.requests.any { it.method == "PUT" && it.path == "/parse/classes/_User/u1" && it.body.contains("\"firstName\":\"Robin\"") })
        assertEquals("Robin", server.user.getString("firstName"))
    }

    @Test
    fun aPickedPictureIsCroppedStoredOnTheAccountServerAndShownOnTheProfile() {
        val server = AccountServer().start().also { account = it }
        AppStart.installProviders()
        assertTrue(server.logIn())
        val controller = Robolectric.buildActivity(AccountActivity::class.java).setup()
        val profile = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        openEditProfile(profile)
        val photo = profile.findViewById<ImageView>(R.id.accountEditProfileHeaderPhoto)!!
        assertFalse((photo.drawable as? BitmapDrawable)?.bitmap?.let(::isRed) == true)

        // the header's photo asks where the picture comes from: the gallery
        profile.findViewById<View>(R.id.accountEditProfileHeaderFrameLayout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // the gallery answers with the picture (200 x 100) itself: Robolectric's MediaStore.getBitmap reads no Uri
        val picked = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // the device's media store, where the edit screen keeps the picture for the crop screen
        Robolectric.setupContentProvider(MediaStoreImages::class.java, MediaStore.AUTHORITY)
        val kept = ByteArrayOutputStream()
        val keptUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        val resolver = shadowOf(profile.contentResolver)
        resolver.registerOutputStream(keptUri, kept)
        resolver.registerInputStreamSupplier(keptUri) { ByteArrayInputStream(kept.toByteArray()) }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", picked))
        shadowOf(Looper.getMainLooper()).idle()

        // the crop screen: its square frame is cut out and stored on the account server
        val cropIntent = shadowOf(profile).nextStartedActivity
        assertEquals(ProfileImageFullscreenActivity::class.java.name, cropIntent.component?.className)
        controller.pause().stop()
        val crop = Robolectric.buildActivity(ProfileImageFullscreenActivity::class.java, cropIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        crop.findViewById<View>(R.id.cropAccountImageSelectPhotoButton)!!.performClick()
        // the picture goes to the server in the background
        idleUntil { crop.isFinishing && server.requests.any { it.method == "PUT" && it.body.contains("\"picture\"") } }
        assertTrue(server.requests.toString(), server.requests.any { it.method == "PUT" && it.path == "/parse/classes/_User/u1" && it.body.contains("\"picture\"") })
        val stored = Base64.getDecoder().decode(server.user.getJSONObject("picture").getString("base64"))
        val picture = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        assertEquals(listOf(100, 100), listOf(picture.width, picture.height))
        assertTrue(isRed(picture))

        // back on the profile, it shows the new picture
        controller.restart().resume()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); (photo.drawable as? BitmapDrawable)?.bitmap?.width == 100 }
        val shown = (photo.drawable as BitmapDrawable).bitmap
        assertEquals(listOf(100, 100), listOf(shown.width, shown.height))
        assertTrue(isRed(shown))
    }

    private fun isRed(b: Bitmap) = b.getPixel(b.width / 2, b.height / 2).let { Color.red(it) > 200 && Color.green(it) < 60 && Color.blue(it) < 60 }

    private fun openEditProfile(profile: Activity) {
        views(profile.window.decorView).filterIsInstance<TextView>().first { it.text == profile.getString(R.string.edit_profile) }.let { row ->
            generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }


    /** The device's media store, as far as MediaStore.insertImage uses it: each image gets the Uri .../1 (its bytes go to the stream the test registers for it). */
    class MediaStoreImages : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
    }
}
