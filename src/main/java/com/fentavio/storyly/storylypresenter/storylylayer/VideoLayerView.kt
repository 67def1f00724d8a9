/*
 * Plays a video layer: a poster image, a texture view for the video and a replay overlay are
 * stacked to fill the layer, in that drawing order. The host must assign storylyLayer and the
 * lateinit callbacks before the first pre-draw and before any timer tick, because both read them.
 * The playback controls act on the ExoPlayer held in player and do nothing while it is null. reset
 * cancels the handlers, releases the player and returns the views to their idle look, and
 * VideoTextureView sizes itself from videoSize.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.doOnPreDraw
import base.BaseVideoLayer
import base.SafeFrame
import com.veldedex.coppelapp.R
import com.fentavio.storyly.data.StorylyVodLayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import app.ui.binding.ReplayLayoutBinding
import media.VideoDimensions
import model.Story
import model.StoryGroup
import kotlin.math.min

@SuppressLint("ViewConstructor")
internal class VideoLayerView(context: Context, val storylyItem: Story, val storylyGroupItem: StoryGroup) : BaseVideoLayer(context) {

    /**
     * Each lateinit callback throws if it is read before the host assigns it, and the timer and
     * replay paths call them directly.
     */
    internal lateinit var onBufferStart: () -> Unit

    internal lateinit var onBufferEnd: () -> Unit

    internal lateinit var onCompleted: () -> Unit

    internal lateinit var onTimeUpdated: (Long, Long) -> Unit

    internal lateinit var onSessionTimeUpdated: (Long) -> Unit

    internal lateinit var onVideoReady: (Int) -> Unit

    /**
     * Read at the first pre-draw for the thumbnail and on every timer tick for the duration.
     */
    internal lateinit var storylyLayer: StorylyVodLayer

    internal lateinit var onReplayClicked: () -> Unit

    internal lateinit var onNextClicked: (Boolean) -> Unit

    private val poster = ImageView(context).apply {
        setBackgroundColor(Color.BLACK)
        isEnabled = false
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val textureView = VideoTextureView(context).apply {
        isEnabled = false
    }

    private val replayView = ReplayLayout(context)

    private val timerHandler by lazy(TimerHandlerFactory)

    /**
     * Each tick reports position and duration, then reposts itself after 1000 ms. Once the
     * position reaches the duration, it reports the duration as both values and stops. Example:
     * duration 15000 and position 15200 give onTimeUpdated(15000, 15000) and no further tick. With
     * no player, the position counts as 0.
     */
    private val timerRunnable: Runnable by lazy {
        object : Runnable { // Recursive Runnable for triggering onTimeUpdated event.
            override fun run() {
                val totalDurationMs = storylyLayer.durationInMillis.toLong()
                val currentPositionMs = player?.currentPosition ?: 0L
                if (currentPositionMs >= totalDurationMs) { // If current position reached or exceeded the limit, trigger onTimeUpdated and end handler running.
                    onTimeUpdated(storylyLayer.durationInMillis.toLong(), totalDurationMs)
                    timerHandler.removeCallbacks(this)
                    return
                }
                onTimeUpdated(currentPositionMs, totalDurationMs)
                timerHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * reset and both overlay buttons clear every pending callback and message on this handler by
     * passing a null token.
     */
    private val postScreenTimeoutHandler by lazy(MainHandlerFactory)

    /**
     * Null until a player is assigned and again after reset. Every control method does nothing
     * while it is null.
     */
    private var player: ExoPlayer? = null

    /**
     * When this is null, VideoTextureView falls back to the default measurement.
     */
    private var videoSize: VideoDimensions? = null

    private var sessionTime: Long = 0

    private var playbackState: Int = Player.STATE_IDLE

    override fun applySafeFrame(safeFrame: SafeFrame) {

    }

    override fun pause() {
        player?.playWhenReady = false
    }

    /**
     * percentage is out of 100: 25 gives 0.25, so the seek goes to a quarter of it.duration.
     */
    override fun seek(percentage: Int) {
        player?.let {
            val percent = percentage * 0.01
            it.seekTo((it.duration * percent).toLong())
        }
    }

    override fun reset() {
        // The timer and timeout callbacks are cancelled first, so no queued tick or timeout fires
        // after the reset.
        timerHandler.removeCallbacks(timerRunnable)
        postScreenTimeoutHandler.removeCallbacksAndMessages(null)
        player?.let { player ->
            if (player.isPlaying) {
                player.stop()
            }
        }
        videoSize = null
        // After the release, nulling the field turns later controls into no-ops until a new player
        // is set.
        player?.release()
        player = null
        sessionTime = 0

        replayView.visibility = View.GONE
        playbackState = Player.STATE_IDLE
        poster.visibility = View.INVISIBLE
    }

    override fun resume() {
        player?.playWhenReady = true
    }

    override fun rewind() {
        player?.let {
            // Example: at 4000 ms the target 4000 - 10000 is clamped to 0, so playback restarts
            // from the beginning.
            it.seekTo(Math.max(it.currentPosition - 10000, 0L))
        }
    }

    /**
     * Goes forward 10 seconds, never past it.duration.
     */
    override fun fastForward() {
        player?.let {
            it.seekTo(Math.min(it.currentPosition + 10000, it.duration))
        }
    }

    init {
        // All three children fill the layer and are centered, and each later addition draws on
        // top.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        addView(poster, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })

        addView(textureView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })

        addView(replayView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })

        // Load the layer thumbnail into the poster view.

        doOnPreDraw {
            // Deferred to the first pre-draw, so storylyLayer only has to be set by then.
            val thumbnail = storylyLayer.thumbnailSource.let {
                when (it) {
                    // Path thumbnails are relative paths and are prefixed with the group's
                    // iconPathStr.
                    StorylyVodLayer.ThumbnailSourceType.ThumbnailPath -> {
                        storylyGroupItem.iconPathStr.plus(storylyLayer.thumbnailPath)
                    }
                    else -> {
                        // Any other source type uses thumbnailUrl unchanged.
                        storylyLayer.thumbnailUrl
                    }
                }
            }
            // Using the application context ties the request to the app's lifecycle. The poster
            // fades in over 100 ms.
            Glide.with(context.applicationContext)
                .load(thumbnail)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(poster)
        }
    }

    // Keeps the video's aspect ratio within the space this layer offers.
    inner class VideoTextureView(context: Context) : TextureView(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The local copy lets the nullable property be smart-cast for the aspect-ratio math.
            val videoSize = videoSize
            if (videoSize == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }

            var screenWidth = View.MeasureSpec.getSize(widthMeasureSpec)
            var screenHeight = View.MeasureSpec.getSize(heightMeasureSpec)

            val rootScreenWidth = this@VideoLayerView.measuredWidth
            val rootScreenHeight = this@VideoLayerView.measuredHeight

            // The smaller of the spec size and the layer's last measured size bounds each side.
            screenWidth = min(screenWidth, rootScreenWidth)
            screenHeight = min(screenHeight, rootScreenHeight)

            val w: Int
            val h: Int
            // The shorter side is filled and the other side follows the video's aspect ratio.
            // Example: a 1080x1920 space and a 1920x1080 video give w 1080 and h 607, since 1080 *
            // 0.5625 = 607.5 is truncated.
            if (screenWidth <= screenHeight) {
                w = screenWidth
                h = (w * (videoSize.height.toDouble() / videoSize.width)).toInt()
            } else {
                h = screenHeight
                w = (h * (videoSize.width.toDouble() / videoSize.height)).toInt()
            }
            setMeasuredDimension(w, h)
        }
    }

    inner class ReplayLayout(context: Context) : RelativeLayout(context) {
        init {
            ReplayLayoutBinding.inflate(LayoutInflater.from(context)).run {
                // The overlay starts hidden, and reset and a replay tap hide it again.
                this@ReplayLayout.visibility = View.GONE
                this@ReplayLayout.setBackgroundColor(Color.parseColor("#B3000000")) // Add semi-transparent background to the layout.

                this@ReplayLayout.addView(
                    root, RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                )

                // Order: notify the host, cancel pending timeout work, hide the overlay, then
                // restart from 0 with playback on. With no player, only the first three steps
                // happen.
                replayButton.setOnClickListener {
                    onReplayClicked()
                    postScreenTimeoutHandler.removeCallbacksAndMessages(null)
                    this@ReplayLayout.visibility = View.GONE
                    player?.let {
                        it.seekTo(0)
                        it.playWhenReady = true
                    }
                }

                // Cancels pending timeout work, then passes true to onNextClicked and leaves the
                // overlay as it is.
                nextButton.setOnClickListener {
                    postScreenTimeoutHandler.removeCallbacksAndMessages(null)
                    onNextClicked(true)
                }

                // The labels come from string resources, so they follow the app's locale.
                replayButton.text = context.resources.getString(R.string.st_vod_layer_replay)
                nextButton.text = context.resources.getString(R.string.st_vod_layer_next)
            }
        }
    }
}
