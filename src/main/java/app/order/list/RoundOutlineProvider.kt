/*
 * Gives a view an outline that covers its full width and height, with corners rounded by a fixed
 * 18-pixel radius.
 */
package app.order.list

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (outline != null) {
            val integer = view!!.width
            val realRadius = 18F
            outline.setRoundRect(0, 0, integer, view.height, realRadius)
        }
    }
}
