/*
 * Click listener whose onClick does nothing, shared as one object instance.
 */
package app.home

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
