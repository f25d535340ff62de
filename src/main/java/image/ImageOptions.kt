package image

/**
 * What ImageLoader shows while loading (placeholder) and when loading fails (error), both resource
 * ids (0 for none), and whether the loaded image fades in.
 */
class ImageOptions private constructor(val placeholder: Int, val error: Int, val crossFade: Boolean) {

    class Builder {
        private var placeholder = 0
        private var error = 0
        private var crossFade = false

        fun placeholder(resId: Int) = apply { placeholder = resId }

        fun error(resId: Int) = apply { error = resId }

        fun crossFade(fade: Boolean) = apply { crossFade = fade }

        fun build() = ImageOptions(placeholder, error, crossFade)
    }

    companion object {
        fun builder() = Builder()
    }
}
