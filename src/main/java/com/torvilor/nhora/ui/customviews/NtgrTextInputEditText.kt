package com.torvilor.nhora.ui.customviews

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * NtgrTextInputEditText:-
 * The trick in this class is to support the AppBarLayout scroll feature.
 * The scroll feature only works if the entire view hierarchy is visible including all parents
 * Therefore, we will also draw the textInputLayout view
 *@param[context] context of the host of the component
 *@param[attrs] Attribures to be applied to the component
 *@param[defStyleAttr] default style attribute
 */
class NtgrTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) :
    TextInputEditText(context, attrs, defStyleAttr) {


    /**
     * Scratch rect reused by all three overrides so these frequent calls do not allocate. It only
     * holds the parent's bounds during one call.
     */
    private val parentRect = Rect()


    /**
     * Gets a Rect for the focused coordinates on screen (i.e., cursor or selection).
     * This is used by InputMethodManager to manage scrolling of AppBarLayout.
     * This method uses the bottom offset of its parent TextInputLayout.
     */
    override fun getFocusedRect(rect: Rect?) {
        super.getFocusedRect(rect)

        rect?.let {
            val textInputLayout = getTextInputLayout()
            // Only the bottom edge is replaced; the field's own top, left and right stay. Without
            // a TextInputLayout ancestor, parentRect is not refreshed and its last bottom value is
            // used.
            textInputLayout?.getFocusedRect(parentRect)
            it.bottom = parentRect.bottom
        }
    }

    /**
     * Gets the global coordinates of the field on the screen, extended to the bottom
     * of the parent TextInputLayout.
     */
    override fun getGlobalVisibleRect(rect: Rect?, globalOffset: Point?): Boolean {
        // The visibility result comes from the field alone. Extending the bottom does not change
        // it.
        val visible = super.getGlobalVisibleRect(rect, globalOffset)
        rect?.let {
            val textInputLayout = getTextInputLayout()
            textInputLayout?.getGlobalVisibleRect(parentRect, globalOffset)
            it.bottom = parentRect.bottom
        }
        return visible
    }

    /**
     * Use the provided Rect to force scroll of parent. This is the method called by
     * InputMethodManager to also scroll the parent (i.e., make visible) the EditText field.
     */
    override fun requestRectangleOnScreen(rect: Rect?): Boolean {
        val requested = super.requestRectangleOnScreen(rect)
        val textInputLayout = getTextInputLayout()
        // This is a zero-height rect at the layout's bottom edge across its full width, in the
        // layout's coordinates. For example, a layout 120 px high with right 300 gives (0, 120,
        // 300, 120).
        parentRect.set(0, textInputLayout?.height ?: -14, textInputLayout?.right ?: 0, textInputLayout?.height?: 0)
        // Passing true asks the parents to scroll at once, without animation.
        textInputLayout?.requestRectangleOnScreen(parentRect, true)
        return requested
    }

    /**
     * Get the nearest ancestor that is a TextInputLayout.
     *
     * @return The TextInputLayout, if found; null if not
     */
    private fun getTextInputLayout(): TextInputLayout? {
        var parent = parent
        // The loop walks up several levels because the direct parent need not be the
        // TextInputLayout. It ends at the view root, which is not a View, and then returns null.
        while (parent is View) {
            if (parent is TextInputLayout) {
                return parent
            }
            parent = parent.getParent()
        }
        return null
    }
}
