/*
 * Builds an about screen showing today's date, a back button and an underlined link to the app's
 * store listing. onCreate wires the clicks once. onResume rewrites the date each time the screen
 * comes back, so it stays current. routeToMarket tries a market URI first, then a web page, and
 * shows a toast if neither can be opened.
 */
package com.github.shadowsocks.addition

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.github.shadowsocks.R.id
import com.github.shadowsocks.extentions.debugLog
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import shadow.free.works.R

class AboutPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_about_page)

        // Set underline span
        findViewById<TextView>(id.check_for_update).text = Html.fromHtml("<u>${getString(R.string.check_for_updates)}</u>")

        findViewById<TextView>(id.check_for_update).setOnClickListener {
            try {
                routeToMarket()
            } catch (ex: Exception) {
                // Any exception from routeToMarket ends up here, and its message is appended to
                // the failure text.
                Toast.makeText(
                        this,
                        getString(R.string.fail_to_open_market)+":${ex.localizedMessage}",
                        Toast.LENGTH_SHORT
                ).show()
            }
        }

        findViewById<FloatingActionButton>(id.back_button).setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        debugLog("onResume")
        // Show current date
        findViewById<TextView>(id.date).text = currentDate()
    }

    private fun currentDate():String {
        // The pattern gives the date followed by the full weekday name, both in the device locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd，EEEE",Locale.getDefault())
        return sdf.format(Date())
    }

    private fun routeToMarket(){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=${packageName}")
        // resolveActivity returns null when no installed activity can handle the intent, so
        // startActivity only runs when something can take it.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            // Only the data URI changes; the same ACTION_VIEW intent is checked again against the
            // web page address.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
            if (intent.resolveActivity(packageManager) != null) {
                // if no market app handles it, try to open it in a browser
                startActivity(intent)
            } else {
                // if you don't have a browser...
                Toast.makeText(this, "You don't have an app market installed, not even a browser!", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
