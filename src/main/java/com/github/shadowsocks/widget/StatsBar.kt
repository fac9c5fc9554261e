/*
 * A bottom app bar whose scroll response comes from a StatsBarBehavior built once per bar and
 * handed to the coordinator layout through getBehavior. On construction it also requests the
 * HttpsTest view model from the hosting activity's view model store.
 */
package com.github.shadowsocks.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.github.shadowsocks.net.HttpsTest
import com.google.android.material.bottomappbar.BottomAppBar

import shadow.free.works.R

class StatsBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.bottomAppBarStyle
) : BottomAppBar(context, attrs, defStyleAttr) {
    /**
     * The context is cast to FragmentActivity, so creating the bar with any other kind of context
     * throws ClassCastException.
     */
    init {
        // Obtains the activity-scoped HttpsTest view model
        ViewModelProviders.of(context as FragmentActivity)[HttpsTest::class.java]
    }

    /**
     * Built from the constructor's context so the threshold dimension resolves against that
     * context's resources.
     */
    private val behavior = StatsBarBehavior(context)
    override fun getBehavior(): BottomAppBar.Behavior = behavior

    override fun setOnClickListener(l: View.OnClickListener?) {
        val status = findViewById<TextView>(R.id.status)
        val tx = findViewById<TextView>(R.id.tx)
        val txRate = findViewById<TextView>(R.id.txRate)
        val rx = findViewById<TextView>(R.id.rx)
        val rxRate = findViewById<TextView>(R.id.rxRate)
        super.setOnClickListener(l)
    }
}
