// Stand-in for the service library's settings store: values kept in memory, each write told to the
// registered listeners.
package com.github.shadowsocks.preference

import androidx.preference.PreferenceDataStore

interface OnPreferenceDataStoreChangeListener {
    fun onPreferenceDataStoreChanged(store: PreferenceDataStore, key: String)
}

class ListenedDataStore : PreferenceDataStore() {
    private val values = HashMap<String, String?>()
    private val listeners = LinkedHashSet<OnPreferenceDataStoreChangeListener>()

    override fun getString(key: String, defValue: String?) = if (key in values) values[key] else defValue

    override fun putString(key: String, value: String?) {
        values[key] = value
        listeners.toList().forEach { it.onPreferenceDataStoreChanged(this, key) }
    }

    fun registerChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners += listener
    }

    fun unregisterChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners -= listener
    }
}

object DataStore {
    val publicStore = ListenedDataStore()
    var serviceMode: String
        get() = publicStore.getString("serviceMode", "vpn")!!
        set(value) = publicStore.putString("serviceMode", value)
}
