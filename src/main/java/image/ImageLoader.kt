package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads images from URLs into image views: the placeholder at once, the bitmap read off the main
 * thread, or the error resource when it cannot be read.
 */
object ImageLoader {
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadImage(imageView: ImageView, url: String, options: ImageOptions) {
        if (options.placeholder != 0) {
            imageView.setImageResource(options.placeholder)
        }
        executor.execute {
            val bitmap: Bitmap? = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                    if (options.crossFade) {
                        imageView.alpha = 0f
                        imageView.animate().alpha(1f).duration = 300
                    }
                } else if (options.error != 0) {
                    imageView.setImageResource(options.error)
                }
            }
        }
    }
}
