// Stand-in for the service library's binder interface and connection: one in-process service whose state
// changes reach every connected callback; the proxy itself is not rebuilt.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.bg.BaseService

interface IShadowsocksService {
    /** The ordinal of the current BaseService.State. */
    val state: Int
}

internal object Service : IShadowsocksService {
    private var current = BaseService.State.Idle
    override val state get() = current.ordinal
    val callbacks = LinkedHashSet<ShadowsocksConnection.Callback>()

    fun changeState(state: BaseService.State) {
        current = state
        callbacks.toList().forEach { it.stateChanged(state, null, null) }
    }
}

class ShadowsocksConnection(listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
        fun onBinderDied()
    }

    private var callback: Callback? = null
    var bandwidthTimeout = 0L

    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        Service.callbacks += callback
        // Calls back at once, unlike the library, which binds the service first.
        callback.onServiceConnected(Service)
    }

    fun disconnect(context: Context) {
        callback?.let { Service.callbacks -= it }
        callback = null
    }
}
