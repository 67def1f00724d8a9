/*
 * Creates a CampaignDialog on the Handler's thread with its ids and url in a Bundle, then returns
 * it to the waiting caller.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import time.TimeProvider
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

open class DialogLauncher(
    private val handler: Handler,
    private val timestampProvider: TimeProvider
) {
    // Builds the dialog on the handler's thread and blocks until it is ready.
    open fun requestDialog(
        campaignId: String,
        sid: String?,
        url: String?,
        requestId: String?
    ): CampaignDialog = Ref.ObjectRef<CampaignDialog?>().also { dialog ->
        val latch = CountDownLatch(1).also { latch ->
            handler.post {
                dialog.element = CampaignDialog(handler, timestampProvider).also { dialog ->
                    dialog.arguments = Bundle().also {
                        it.putString("id", campaignId)
                        it.putString("sid", sid)
                        it.putString("url", url)
                        it.putString("request_id", requestId)
                    }
                }

                // Counting down only after element is set makes it visible to the waiter, so the
                // !! succeeds.
                latch.countDown()
            }
        }

        // Must not run on the handler's own thread: the posted block could never run while this
        // waits.
        latch.await()
    }.element!!
}
