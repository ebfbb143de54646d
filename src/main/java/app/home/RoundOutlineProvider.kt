/*
 * Supplies view outlines as rounded rectangles with an 18-pixel corner radius, sized from the
 * view's width.
 */
package app.home

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (outline != null) {
            outline.setRoundRect(0, 0, view!!.width, view.width, 18f)
        }
    }
}
