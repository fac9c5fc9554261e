// Stand-in for the service library's floating button: a colour per state, and the state's name as
// content description.
package com.github.shadowsocks.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.github.shadowsocks.bg.BaseService
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ServiceButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FloatingActionButton(context, attrs) {
    private val colors = intArrayOf(Color.GRAY, Color.rgb(255, 160, 0), Color.rgb(0, 150, 0), Color.rgb(230, 100, 0), Color.rgb(200, 0, 0))

    fun changeState(state: BaseService.State, previousState: BaseService.State, animate: Boolean) {
        // Ignores animate, unlike the library, whose button animates between states.
        backgroundTintList = ColorStateList.valueOf(colors[state.ordinal])
        contentDescription = state.name
    }
}
