// Stand-in for the service library's Core: drives the one in-process stand-in service, with no tunnel.
package com.github.shadowsocks

import com.github.shadowsocks.aidl.Service
import com.github.shadowsocks.bg.BaseService.State

object Core {
    fun startService() {
        // Changes state at once, unlike the library, which starts a service.
        Service.changeState(State.Connecting)
        Service.changeState(State.Connected)
    }

    fun stopService() {
        Service.changeState(State.Stopping)
        Service.changeState(State.Stopped)
    }
}
