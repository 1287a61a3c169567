/*
 * Stand-in for the EasyFlipView library, which no registry here serves: a card with two sides,
 * written from what CardPicker calls. The first child is shown until flipTheView() turns the card
 * to the second child, and back again on the next call.
 */
package com.wajahatkarim3.easyflipview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class EasyFlipView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isFlipped = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        showSide()
    }

    fun flipTheView() {
        isFlipped = !isFlipped
        showSide()
        scaleX = 0f
        animate().scaleX(1f).setDuration(300L).start()
    }

    private fun showSide() {
        getChildAt(0)?.visibility = if (isFlipped) GONE else VISIBLE
        getChildAt(1)?.visibility = if (isFlipped) VISIBLE else GONE
    }
}
