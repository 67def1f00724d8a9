/*
 * Draws the view into a bitmap, saves it to the shared image store and offers it to a share
 * chooser. When saving fails, it shows a toast instead.
 */
package com.veldedex.coppelapp.commons

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import com.veldedex.coppelapp.R

/**
 * Shares a picture of a view (a ticket, a summary) through the apps that take images.
 */
class ScreenShotUtils {

    fun shareScreenShot(activity: Activity, view: View) {
        val bitmap = takeScreenShot(view)
        val path = MediaStore.Images.Media.insertImage(
            activity.contentResolver, bitmap, Constants.TICKET_FILE_NAME, null
        )
        // insertImage returns null when the image could not be saved, so there is nothing to
        // share.
        if (path == null) {
            Toast.makeText(activity, activity.getString(R.string.permission_description), Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            // Lets the receiving app read the saved image's content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }

    private fun takeScreenShot(view: View): Bitmap {
        // A view not yet laid out has zero size, and createBitmap throws for a zero width or
        // height, so each side is at least 1.
        val width = if (view.width > 0) view.width else 1
        val height = if (view.height > 0) view.height else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
