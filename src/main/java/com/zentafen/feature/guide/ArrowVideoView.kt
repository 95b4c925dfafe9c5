/*
 * Plays a short video from an app asset or raw resource inside a black frame, with an optional
 * still thumbnail underneath. Each prepare call first releases any earlier player through stop. It
 * then builds a new MediaPlayer that reports back to this view and adds a SurfaceView whose
 * callbacks attach and detach the display. The toPlay flag carries a play request across the
 * asynchronous prepare. Once the first frame renders, the surface is sized to the view width and
 * centred vertically.
 */
package com.zentafen.feature.guide

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dralabex.module.common.log.LogUtils

class ArrowVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), SurfaceHolder.Callback, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, IArrowVideo {

//region 字段和构造方法
    companion object {
        const val TAG = "ArrowVideoView"
    }

    private var isLoop: Boolean = true
    /**
     * Records that playback has been requested. onPrepared starts the player only while this is
     * true, so calling play or resume before preparation ends defers the start.
     */
    private var toPlay = false
    private var surfaceView: SurfaceView? = null
    private var mp: MediaPlayer? = null
    private var videoWidth = 0
    private var videoHeight = 0
    private var thumbImg: ImageView? = null
    private var isPrepared = false
    private var isPreparing = false
    /**
     * Becomes true on the first rendered frame, and configVideoLayout does nothing until then.
     */
    private var isRendering = false
    private var onRendering: (() -> Unit)? = null
    private var onCompleted: (() -> Unit)? = null

    /**
     * The thumbnail is added first, so a SurfaceView added later by prepare comes after it in
     * child order and draws above it.
     */
    init {
        setBackgroundColor(Color.BLACK)
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.visibility = View.GONE
        thumbImg = view
        addView(thumbImg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
//endregion

//region 外部接口
    override fun thumbnail(path: String) {
        thumbImg?.let {
            it.visibility = View.VISIBLE
            // Only paths starting with a slash are used for frame extraction. Any other path
            // leaves the image view visible with its current content.
            if (path.startsWith("/")) {
                val bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                if (bitmap != null) it.setImageBitmap(bitmap)
            }
        }
    }

   /**
    * Opens path from the app assets. The descriptor's offset and length select that entry inside
    * the packaged file.
    */
   override fun prepare(path: String) {
        if (mp != null)
            // stop releases the old player and also removes the surface, so the check below then
            // finds no SurfaceView and builds a new one.
            stop()

        val player = MediaPlayer()
        player.setOnErrorListener(this)
        player.setOnPreparedListener(this)
        player.setOnVideoSizeChangedListener(this)
        player.setOnBufferingUpdateListener(this)
        player.setOnInfoListener(this)
        player.setOnCompletionListener(this)

        isPreparing = true
        // Set before preparing, so onPrepared starts playback unless pause clears it first.
        toPlay = true
        try {
            val afd = context.assets.openFd(path)
            player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            // Preparation completes later in onPrepared. An exception here is only logged, and the
            // player is still stored below.
            player.prepareAsync()
        } catch (e: Exception) {
            LogUtils.d(TAG, e.toString())
        }

        this.mp = player
        if (surfaceView == null) {
            val view = SurfaceView(context)
            // The asset variant uses media-overlay Z ordering, while the resource variant uses
            // setZOrderOnTop.
            view.setZOrderMediaOverlay(true)
            view.holder.addCallback(this)
            this.surfaceView = view
            addView(view)
        }
    }
   /**
    * Follows the same sequence as the asset overload, but the source is a raw resource. A null
    * descriptor skips prepareAsync and leaves the player unprepared.
    */
   override fun prepare(resId: Int) {
        if (mp != null)
            stop()

        val player = MediaPlayer()
        player.setOnErrorListener(this)
        player.setOnPreparedListener(this)
        player.setOnVideoSizeChangedListener(this)
        player.setOnBufferingUpdateListener(this)
        player.setOnInfoListener(this)
        player.setOnCompletionListener(this)

        isPreparing = true
        toPlay = true
        try {
            val afd = context.resources.openRawResourceFd(resId)
            if (afd != null) {
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
                player.prepareAsync()
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, e.toString())
        }

        this.mp = player
        if (surfaceView == null) {
            val view = SurfaceView(context)
            view.setZOrderOnTop(true)
            view.holder.addCallback(this)
            this.surfaceView = view
            addView(view)
        }
    }

   /**
    * Stores the loop mode and callbacks, then starts at once if the player is prepared and idle.
    * Otherwise it records the request for onPrepared. It has no effect before prepare has created
    * a player.
    */
   override fun play(loop: Boolean, onRendering: (() -> Unit)?, onCompletedListener: (() -> Unit)?) {
        val mp = mp ?: return
        this.isLoop = loop
        this.onRendering = onRendering
        this.onCompleted = onCompletedListener

        if (isPrepared && !mp.isPlaying) {
            mp.isLooping = isLoop
            mp.start()
        } else {
            toPlay = true
        }
    }

   override fun pause() {
        val mp = this.mp ?: return
        // Pausing before playback has begun cancels the pending start request instead.
        if (mp.isPlaying) mp.pause()
        else toPlay = false
    }

   override fun resume() {
        val mp = this.mp ?: return
        if (isPrepared && !mp.isPlaying) mp.start()
        else toPlay = true
    }

   /**
    * Releases the player and resets every playback flag and size so a later prepare starts from
    * scratch. The thumbnail image is kept.
    */
   override fun stop() {
        mp?.let {
            it.release()
            mp = null
        }
        this.toPlay = false
        this.isPreparing = false
        this.isPrepared = false
        videoWidth = 0
        videoHeight = 0
        isRendering = false

        surfaceView?.let {
            removeView(it)
            surfaceView = null
        }

        thumbImg?.let {
            if (it.visibility == View.INVISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

   /**
    * Unlike stop, it also clears the thumbnail bitmap and hides it.
    */
   override fun recycle() {
        stop()
        thumbImg?.let {
            it.setImageDrawable(null)
            it.visibility = View.GONE
        }
    }
//endregion

//region MediaPlayer 方法实现
    //region error
    override fun onError(inst: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtils.e(TAG, "MediaPlayer error, what:" + what + " " + extra)
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true
    }
    //endregion

    //region prepared
    override fun onPrepared(inst: MediaPlayer?) {
        val mp = this.mp ?: return
        isPreparing = false
        isPrepared = true

        // pause may have cleared the flag during preparation. In that case the player stays
        // prepared and idle until resume or play starts it.
        if (!toPlay) return
        mp.isLooping = isLoop
        mp.start()
    }
    //endregion

    //region videoSizeChanged
    override fun onVideoSizeChanged(inst: MediaPlayer?, width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        // Layout is also attempted on rendering start and on surface change, because
        // configVideoLayout returns early until the player is both playing and rendering.
        configVideoLayout(getWidth(), getHeight())
    }
    //endregion

    //region bufferingUpdate
    override fun onBufferingUpdate(inst: MediaPlayer?, percent: Int) {
    }
    //endregion

    //region info
    override fun onInfo(inst: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            isRendering = true
            configVideoLayout(getWidth(), getHeight())
            this.onRendering?.invoke()
        }
        return true
    }
    //endregion

    //region completion
    override fun onCompletion(mp: MediaPlayer?) {
        this.onCompleted?.invoke()
    }
    //endregion
//endregion

//region SurfaceHolder.Callback
    override fun surfaceCreated(holder: SurfaceHolder) {
        // The surface is created after the player, so this callback is where the display gets
        // connected.
        mp?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        configVideoLayout(getWidth(), getHeight())
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mp?.setDisplay(null)
    }
//endregion

//region 私有方法
    private fun configVideoLayout(parentWidth: Int, parentHeight: Int) {
        val mp = mp ?: return
        if (!mp.isPlaying) return

        if (!isRendering) return

        val surfaceView = surfaceView ?: return
        val mpWidth = mp.videoWidth
        val mpHeight = mp.videoHeight
        // Reads the sizes directly from the player; zero means they are not known yet.
        if (mpWidth <= 0 || mpHeight <= 0) return

        val lp = surfaceView.layoutParams

        // Fills the view width and derives the height from the aspect ratio. For example, a
        // 1080x1920 view with a 1280x720 video gives 1080*720/1280 = 607.5, truncated to 607.
        val width = parentWidth
        val height = parentWidth.toFloat() * mpHeight / mpWidth


        lp.width = width;
        lp.height = height.toInt();

        // Centres vertically, e.g. (1920-607)/2 = 656.5. The offset turns negative when the scaled
        // height exceeds the view, which crops the top and bottom evenly.
        surfaceView.y = (parentHeight - lp.height) / 2.0f
        surfaceView.requestLayout();


    }
//endregion

}
