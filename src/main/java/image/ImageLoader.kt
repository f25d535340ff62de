package image

import android.widget.ImageView

/** Temporary for area C's build (shows the placeholder only); area B's loader replaces it at merge. */
object ImageLoader {
    fun loadImage(view: ImageView, url: String?, options: ImageOptions) {
        view.setImageResource(options.placeholder)
    }
}
