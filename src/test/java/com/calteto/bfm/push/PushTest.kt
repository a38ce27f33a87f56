/*
 * Tests the push service on its own. Each test builds PushMessagingService with Robolectric after
 * installing the app's providers, then feeds it either a token or a RemoteMessage built from a
 * bundle. It then checks what reached the server, or what Robolectric's NotificationManager shadow
 * recorded through posted.
 */
package com.calteto.bfm.push

import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.calteto.bfm.AppTestSupport
import com.calteto.bfm.AppTestSupport.idleUntil
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's PushMessagingService, with FirebaseApp from the app's local configuration. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private fun service(): PushMessagingService {
        AppTestSupport.installProviders()
        return Robolectric.buildService(PushMessagingService::class.java).create().get()
    }

    private fun posted() = shadowOf(AppTestSupport.app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Each pair becomes one entry of the bundle that the RemoteMessage is built from.
     */
    private fun data(vararg values: Pair<String, String>) = RemoteMessage(bundleOf(*values))

    @Test
    fun tokensReachTheServerAsTheUsersProperty() {
        AppTestSupport.prefs()
        AppTestSupport.launch()
        // The launched app's current FirebaseMessaging token. result is read at once, which the
        // Tasks API allows only on a completed task.
        val firebaseToken = FirebaseMessaging.getInstance().token.result
        val server = AppTestSupport.server
        idleUntil { server.property(AppTestSupport.DEVICE_ID, "token") == firebaseToken }

        // A new token handed to the service must replace the token property stored on the server
        // for the device.
        service().onNewToken("new-token")
        idleUntil { server.property(AppTestSupport.DEVICE_ID, "token") == "new-token" }
    }

    @Test
    fun aDataMessagePostsItsTitleAndMessage() {
        service().onMessageReceived(data("KEY_TITLE" to "Эфир", "KEY_MESSAGE" to "Новый выпуск"))
        // single fails unless exactly one notification was posted.
        val extras = posted().single().extras
        assertEquals("Эфир", extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Новый выпуск", extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun aNotificationPayloadGivesTheTitle() {
        // These keys are in Firebase's notification-payload form rather than the KEY_TITLE and
        // KEY_MESSAGE data keys, and the title must still come through.
        service().onMessageReceived(data("gcm.n.e" to "1", "gcm.notification.title" to "Заголовок", "gcm.notification.body" to "Текст"))
        assertEquals("Заголовок", posted().single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun withPushesOffNothingIsPosted() {
        // ALLOW_NOTIFICATIONS is set to false before the service is built, so the message is
        // handled with pushes turned off.
        AppTestSupport.prefs("ALLOW_NOTIFICATIONS" to false)
        service().onMessageReceived(data("KEY_TITLE" to "Эфир", "KEY_MESSAGE" to "Новый выпуск"))
        assertTrue(posted().isEmpty())
    }
}
