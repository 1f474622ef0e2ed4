package views

import android.view.View

/** Lays out a measured view with its top-left corner at (x, y) in its parent. */
fun View.setPosition(x: Int, y: Int) = layout(x, y, x + measuredWidth, y + measuredHeight)
