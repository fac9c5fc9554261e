/*
 * Home screen that binds to the background service, shows its state on a floating button and
 * starts or stops it on tap, with banner and interstitial ads around it. A ShadowsocksConnection
 * sends state through mConnectionCallbacks into changeState, which keeps mState as the last state
 * seen; toggle reads mState to choose between stopping and starting. Starting in vpn mode first
 * asks for VPN consent and continues in onActivityResult. The binding is made in onCreate, made
 * again when the binder dies or serviceMode changes, and dropped in onDestroy.
 */
package com.github.shadowsocks.addition

import android.app.Activity
import android.app.backup.BackupManager
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceDataStore
import com.crashlytics.android.Crashlytics
import com.github.shadowsocks.Core
import com.github.shadowsocks.R
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.extentions.debugLog
import com.github.shadowsocks.extentions.infoLog
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.preference.OnPreferenceDataStoreChangeListener
import com.github.shadowsocks.widget.ServiceButton
import com.google.android.material.snackbar.Snackbar
import java.io.File

class HomePageActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_CODE_START_VPN = 1
    }

    /**
     * Set when the about page opens, so the next onResume, on return from it, skips the
     * interstitial and clears the flag.
     */
    private var mAboutPageOpened=false;
    /**
     * Last state seen from the service; starts Idle and is replaced only in changeState, after the
     * button has been given the old value.
     */
    private var mState = BaseService.State.Idle
    //shadowsocks connection
    internal val mConnection = ShadowsocksConnection(listenForDeath = true)
    private val mInterstitialAdHelper: InterstitialAdHelper by lazy {
        InterstitialAdHelper(this)
    }
    /**
     * The welcome layout becomes visible only once a banner has loaded.
     */
    private val mBannerAdHelper:BannerAdHelper by lazy {
        BannerAdHelper(this).apply {
            loadedListener = { findViewById<LinearLayout>(R.id.welcome).visibility=View.VISIBLE }
        }
    }

    private val mConnectionCallbacks = object : ShadowsocksConnection.Callback {

        override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
            changeState(state, msg, true)
        }

        override fun onServiceConnected(service: IShadowsocksService) {
            // The service reports its state as an ordinal into BaseService.State; if the binder is
            // already dead, the screen falls back to Idle.
            val state = try {
                BaseService.State.values()[service.state]
            } catch (e: DeadObjectException) {
                BaseService.State.Idle
            }
            changeState(state)
        }

        override fun onServiceDisconnected() {
            changeState(BaseService.State.Idle)
        }

        // Rebinds with the same callbacks, so the screen keeps tracking a restarted service.
        override fun onBinderDied() {
            mConnection.disconnect(thisActivity())
            mConnection.connect(thisActivity(), this)
        }
    }

    private val mStoreChangeListener = object : OnPreferenceDataStoreChangeListener {
        override fun onPreferenceDataStoreChanged(store: PreferenceDataStore, key: String) {
            // Only a serviceMode change matters: the binding is dropped and made again on the UI
            // thread, and other keys are ignored.
            when (key) {
                "serviceMode" -> runOnUiThread{
                    mConnection.disconnect(thisActivity())
                    mConnection.connect(thisActivity(), mConnectionCallbacks)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(shadow.free.works.R.layout.layout_home_page)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<FrameLayout>(R.id.frameLayout).addView(mBannerAdHelper.obtainBannerView())
        findViewById<ServiceButton>(R.id.floatingButton).setOnClickListener {
            toggle()
        }
        changeState(BaseService.State.Idle)
        mConnection.connect(this,mConnectionCallbacks)
        DataStore.publicStore.registerChangeListener(mStoreChangeListener)
        debugLog("onCreate")
    }

    override fun onStart() {
        super.onStart()
        // The timeout is 500 while the screen is started and is reset to 0 in onStop, before
        // super.onStop.
        mConnection.bandwidthTimeout = 500

        debugLog("onStart")
    }

    override fun onResume() {
        super.onResume()
        debugLog("onResume")
        if (mAboutPageOpened){
            mAboutPageOpened=false;
        }else{
            mInterstitialAdHelper.show()
        }
    }

    override fun onStop() {
        mConnection.bandwidthTimeout = 0
        super.onStop()
        debugLog("onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        DataStore.publicStore.unregisterChangeListener(mStoreChangeListener)
        mConnection.disconnect(this)
        // Tells the Android backup manager that app data changed, so a backup can be scheduled.
        BackupManager(this).dataChanged()
        debugLog("onDestroy")
    }

    override fun onBackPressed() {
        // Back sends the task to the background instead of finishing, so the activity and its
        // binding stay alive.
        moveTaskToBack(true)
        debugLog("onBackPressed")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the VPN consent dialog; toggle also calls this directly with RESULT_OK
            // when consent was already given. A refusal shows a snackbar and is logged to
            // Crashlytics.
            REQUEST_CODE_START_VPN -> if (resultCode == Activity.RESULT_OK) {
                Core.startService() }
            else {
                showSnackBarMessage(getString(shadow.free.works.R.string.vpn_permission_denied))
                Crashlytics.log(Log.ERROR, "ShadowFreeMainActivity", "Failed to start VpnService from onActivityResult: " + data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(shadow.free.works.R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            shadow.free.works.R.id.action_about->{
                infoLog("action about clicked")
                openAboutPage()
                true
            }
            shadow.free.works.R.id.action_custom_rules->{
                infoLog("custom rules clicked")
                true
            }
            shadow.free.works.R.id.action_settings->{
                infoLog("action settings clicked")
                true
            }
            else->{
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun openAboutPage() {
        mAboutPageOpened=true
        startActivity(Intent(thisActivity(),AboutPageActivity::class.java))
    }

    private fun changeState(state: BaseService.State, msg: String? = null, animate: Boolean = false) {
        // The button gets both the new and the previous state, so mState must be updated only
        // after this call.
        findViewById<ServiceButton>(R.id.floatingButton).changeState(state, mState, animate)
        showSnackBarMessage(msg)

        mState=state
        // Reaching Connected preloads the interstitial, so a later onResume can show it.
        if (state==BaseService.State.Connected){
            //加载插页广告
            mInterstitialAdHelper.loadAd()
        }
    }

    private fun toggle() {

        // Logs the installed package path and each native library file name before acting.
        debugLog(" application free apk path = "+File(packageManager.getApplicationInfo(packageName, 0).sourceDir).absolutePath)

        debugLog(" application free nativeLibraryDir = "+applicationInfo.nativeLibraryDir)
        // list() returns null when the directory is missing or unreadable
        val nativeLibraryFiles= File(applicationInfo.nativeLibraryDir).list() ?: emptyArray();
        for (i in nativeLibraryFiles.indices){
            debugLog(" application free nativeLibraryDir item = "+nativeLibraryFiles[i])
        }

        // When the last seen state allows stopping, a tap stops the service; otherwise vpn mode
        // goes through VpnService.prepare and any other mode starts straight away.
        if (mState.canStop)
            Core.stopService()
        else if (DataStore.serviceMode == "vpn") {
            val intent = VpnService.prepare(this)
            // prepare returns null when consent was already given, so the service starts at once.
            if (intent != null) startActivityForResult(intent, REQUEST_CODE_START_VPN)
            else onActivityResult(REQUEST_CODE_START_VPN, Activity.RESULT_OK, null)
        } else {
            Core.startService()
        }
    }

    private fun showSnackBarMessage(message: String?) {
        // Null or empty messages show nothing, so changeState can pass msg unchecked.
        if (!message.isNullOrEmpty()) {
            Snackbar.make(findViewById<ServiceButton>(R.id.floatingButton), message, Snackbar.LENGTH_LONG).apply {
                setAction("Action", null)
            }.show()
        }
    }

    /**
     * Lets the anonymous listeners above refer to the activity, since this inside them is the
     * listener object.
     */
    internal fun thisActivity()=this
}
