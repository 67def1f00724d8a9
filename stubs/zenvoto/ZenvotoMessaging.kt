// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

/** Push messages of the SDK: with no SDK server, no incoming message is one of its own. */
object ZenvotoMessaging {
    fun isZenvotoMessage(data: Map<String, String>): Boolean = false

    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean =
        isZenvotoMessage(remoteMessage.data)
}
