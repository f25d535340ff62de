package image

/** Temporary for area C's build; area B's loader replaces it at merge. */
class ImageOptions(val placeholder: Int, val error: Int, val crossFade: Boolean) {
    class Builder {
        private var placeholder = 0
        private var error = 0
        private var crossFade = false
        fun placeholder(res: Int) = apply { placeholder = res }
        fun error(res: Int) = apply { error = res }
        fun crossFade(fade: Boolean) = apply { crossFade = fade }
        fun build() = ImageOptions(placeholder, error, crossFade)
    }

    companion object {
        fun builder() = Builder()
    }
}
