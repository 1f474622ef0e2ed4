/*
 * Captures and restores a RecyclerView's scroll position. getScrollState stores the item index
 * from J0, plus that item's offset past the list's padding, into one shared ScrollPosition.
 * scrollToPosition writes the target position into the layout manager's fields and then calls its
 * k0.
 */
package recyclerview.scroll

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.SavedLayoutState

object RecyclerUtils {
    @JvmField
    val tmpRect: Rect = Rect()
    /**
     * Every getScrollState call returns this same instance, so each call overwrites values an
     * earlier caller still holds. Copy it to keep a snapshot.
     */
    @JvmField
    val scrollState: ScrollPosition =
        ScrollPosition(0, 0)

    /** 当前列表的 viewHolder 滚动位置  */
    @JvmStatic
    fun getScrollState(list: RecyclerView): ScrollPosition {
        val layoutManager = list.layoutManager
        val isLinearLayoutManager = layoutManager is LinearLayoutManager
        val firstItem: Int = if (isLinearLayoutManager) {
            (layoutManager as LinearLayoutManager).J0()
        } else {
            (layoutManager as GridLayoutManager).J0()
        }
        scrollState!!.position = firstItem
        // An index of -1 resets both position and offset to 0.
        if (firstItem == -1) {
            scrollState.position = 0
            scrollState.offset = 0
        } else {
            val viewHolder = list.G(firstItem, false)
            if (viewHolder != null) {
                RecyclerView.L(viewHolder.itemView, tmpRect)
                if (isLinearLayoutManager) {
                    // The offset is the rect's edge along the orientation minus padding. For
                    // example, a vertical list with tmpRect.top 120 and paddingTop 20 gives 100.
                    scrollState!!.offset =
                        if ((layoutManager as LinearLayoutManager).p == LinearLayoutManager.HORIZONTAL) tmpRect.left - list.getPaddingLeft() else tmpRect.top - list.getPaddingTop()
                } else {
                    scrollState!!.offset =
                        if ((layoutManager as GridLayoutManager).p == GridLayoutManager.HORIZONTAL) tmpRect.left - list.getPaddingLeft() else tmpRect.top - list.getPaddingTop()
                }
            } else {
                // When G finds no view holder, the index is kept but the offset falls back to 0.
                scrollState!!.offset = 0
            }
        }
        return scrollState
    }

    /** 滚动到选中位置  */
    @JvmStatic
    fun scrollToPosition(list: RecyclerView, position: Int) {
        list.k0()


        val layoutManager = list.layoutManager
        // x, the pending anchor and y are all set before layoutManager.k0(), so that call sees
        // them. Other manager types get only list.k0().
        if (layoutManager is LinearLayoutManager) {

            layoutManager.x = position

            // 清除挂起的保存状态中的锚点位置
            val pendingSavedState: SavedLayoutState? = layoutManager.z
            if (pendingSavedState != null) {
                pendingSavedState.anchorPosition = -1
            }
            layoutManager.y = 0

            layoutManager.k0()
        } else if (layoutManager is GridLayoutManager) {
            layoutManager.x = position
            // 清除挂起的保存状态中的锚点位置
            val pendingSavedState: SavedLayoutState? = layoutManager!!.z
            if (pendingSavedState != null) {
                pendingSavedState.anchorPosition = -1
            }
            layoutManager.y = 0

            layoutManager.k0()
        }
    }
}
