/*
 * Builds a chat link from the stored chat address plus a greeting, then opens it with an
 * ACTION_VIEW intent. It tries the activity first and, if that throws, the context as a new task.
 * Nothing opens when no address is stored.
 */
package com.veldedex.coppelapp.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.veldedex.coppelapp.home.model.Constants
import com.veldedex.coppelapp.home.model.UserChatData

/**
 * Opens the customer-service chat (the chat address the dictionary stores at start), with the
 * user's name and client number as the first message.
 */
object ChatLauncher {

    fun launchChat(context: Context, activity: Activity, userData: UserChatData, cityPhoneNumber: String) {
        val chatUrl = Helpers.getPrefe(Constants.WHATSAPP_KEY_SHARED_PREFERENCE, "")
        if (chatUrl.isEmpty()) {
            Log.d("ChatLauncher", "No chat address stored")
            return
        }
        // Blank parts are dropped, so "Ana", a blank last name and "555" give "Ana 555"; when all
        // three are blank the greeting is empty and no text parameter is added.
        val greeting = listOf(userData.firstName, userData.lastName, cityPhoneNumber)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        val uri = Uri.parse(chatUrl).buildUpon().apply {
            if (greeting.isNotEmpty()) appendQueryParameter("text", greeting)
        }.build()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Log.e("ChatLauncher", "launchChat", e)
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: Exception) {
                Log.e("ChatLauncher", "launchChat", e2)
            }
        }
    }
}
