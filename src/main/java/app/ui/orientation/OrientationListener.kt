/*
 * Receives orientation changes, with a flag saying whether to animate.
 */
package app.ui.orientation

interface OrientationListener {
    fun onOrientationChanged(orientation: Int, animation: Boolean)
}
