/*
 * Shows a NIP from the launching intent, one boxed character per digit, under a five-minute
 * countdown. When the countdown ends it shows an expiry message and logs an analytics event.
 * onCreate runs in a fixed order: it clears any leftover progress dialog, compares the stored
 * last-activity preference with this screen's name, then overwrites that preference, and only then
 * binds views, starts the timer and lays out the digits. Every analytics event goes to Firebase
 * under the "huellaDigital" name, with a Bundle built by a matching getter. The timer is kept in a
 * field so onDestroy can cancel it.
 */
package com.veldedex.coppelapp.digitalFingerprint

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import java.util.concurrent.TimeUnit

class DigitalFingerprintActivity : AppCompatActivity() {
    lateinit var gridContainer: GridLayout
    lateinit var textViewCountDownDigitalFingerprint: TextView
    lateinit var textViewAskForAnotherNipTimeExpired: TextView
    lateinit var textViewMinutes: TextView
    private var nip: String = ""
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private var activityInfo: ActivityInfo = ActivityInfo()
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_fingerprint)
        (supportFragmentManager.findFragmentByTag("dialog") as? CustomProgressDialog)?.dismiss()

        // The activity's name is its fully qualified class name, and that is the value both
        // compared against and stored in the "UltimaActividad" preference.
        activityInfo = this.packageManager.getActivityInfo(this.componentName, 0)
        analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)

        // This read must come before setLastActivity; if the order were reversed, the comparison
        // would always match and the dialog would show on every launch.
        val lastActivity = Helpers.getPrefe("UltimaActividad")

        // Reopening this same screen shows a short waiting dialog
        if (lastActivity == activityInfo.name) {
            showProgressDialog()
        }
        setLastActivity()

        gridContainer = findViewById(R.id.gridContainer)
        textViewCountDownDigitalFingerprint =
            findViewById(R.id.textViewCountDownDigitalFingerprint)
        textViewAskForAnotherNipTimeExpired =
            findViewById(R.id.textViewAskForAnotherNipTimeExpired)
        textViewMinutes = findViewById(R.id.textViewMinutes)
        nip = intent?.getStringExtra("nip").toString()
        setupToolbar()
        startCountDown()
        fillNipViews()
        sendFingerprintScreenEvent()
    }

    private fun sendFingerprintScreenEvent() {
        analyticsViewModel.sendToFirebase(
            "huellaDigital", getFingerprintScreenEventParams()
        )
    }

    private fun getFingerprintScreenEventParams(): Bundle {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/tu-cuenta/huella-digital")
        bundle.putString("nav_tipoevento", "s")
        return bundle
    }

    private fun sendAlmostHaveNipEvent() {
        analyticsViewModel.sendToFirebase(
            "huellaDigital", getAlmostHaveNipEvent()
        )
    }

    private fun getAlmostHaveNipEvent(): Bundle {
        val bundle = Bundle()
        bundle.putString(
            "nav_ruta",
            "/tu-cuenta/info-huella-digital/modal-casi-tienes-nip"
        )
        bundle.putString("nav_tipoevento", "s")
        return bundle
    }

    private fun sendNipExpiredEvent() {
        analyticsViewModel.sendToFirebase(
            "huellaDigital", getNipExpiredEventParams()
        )
    }

    private fun getNipExpiredEventParams(): Bundle {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/tu-cuenta/huella-digital")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "interaccion_nombre",
            "Nip vencido"
        )
        return bundle
    }

    private fun sendCloseNipInfoEvent() {
        analyticsViewModel.sendToFirebase(
            "huellaDigital", getCloseNipInfoEventParams()
        )
    }

    private fun getCloseNipInfoEventParams(): Bundle {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/tu-cuenta/huella-digital")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "interaccion_nombre",
            "Cerrar - Informaci\u00f3n nip din\u00e1mico"
        )
        return bundle
    }

    private fun setViewMargins(view: View) {
        val params: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, so the 21-unit gap varies in visual size with screen density.
        params.setMargins(21, 21, 21, 21)
        view.layoutParams = params
    }

    private fun startCountDown() {
        // Runs for 300000 ms (five minutes) and ticks once per 1000 ms on the main thread.
        countDownTimer = object : CountDownTimer(300000L, 1000L) {
            // Shows the remaining time as m:ss
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are truncated and the seconds are what remains; for example, 125000 ms
                // gives toMinutes 2 and 125 - 120 = 5, so "2:05", and 59999 ms gives "0:59".
                textViewCountDownDigitalFingerprint.text = String.format(
                    "%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisUntilFinished
                                )
                            )
                )
            }

            // The final tick can leave a nonzero value on screen, so "0:00" is written here, and
            // the expiry text replaces the minutes label.
            override fun onFinish() {
                sendNipExpiredEvent()
                textViewCountDownDigitalFingerprint.text = "0:00"
                textViewAskForAnotherNipTimeExpired.visibility = View.VISIBLE
                textViewMinutes.visibility = View.GONE
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling stops later ticks from writing to views of a destroyed activity, and stops
        // onFinish from logging the expiry event after the screen has closed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun fillNipViews() {
        val typeface = ResourcesCompat.getFont(this, R.font.roboto_medium)
        // Each character of nip becomes its own TextView, added to the grid in string order.
        for (index in nip.indices) {
            val char: Char = nip[index]
            val nipTextView = TextView(this)
            nipTextView.text = char.toString()
            nipTextView.typeface = typeface
            nipTextView.textSize = 32.0F
            nipTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_primary))
            nipTextView.setBackgroundResource(R.drawable.background_fingerprint_nip_gray)
            gridContainer.addView(nipTextView)
            // Margins are applied after addView because GridLayout assigns the view its
            // MarginLayoutParams then; before that the cast in setViewMargins would fail.
            setViewMargins(nipTextView)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so the action bar is non-null here.
        supportActionBar!!.setTitle(R.string.digital_fingerprint_title_activity)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_digital_fingerprint, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item logs its interaction event before finishing the activity; every path
        // returns the superclass result.
        if (item.itemId == R.id.action_close) {
            sendCloseNipInfoEvent()
            finish()
        } else {
            super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        // The "almost have your NIP" screen event is logged each time this dialog appears.
        sendAlmostHaveNipEvent()
        val title = getString(R.string.you_almost_have_your_nip)
        val message = getString(R.string.wait_a_little)
        val progressDialog = CustomProgressDialog.newInstance(title, message)
        progressDialog.show(supportFragmentManager, "dialog")
        // The no-argument Handler posts to the current thread's looper, which is the main thread
        // in onCreate, so the dialog closes about one second later.
        Handler().postDelayed(
            {
                dismissProgressDialog(progressDialog)
            },
            1000
        )
    }

    private fun dismissProgressDialog(progressDialog: CustomProgressDialog) {
        // isAdded skips a dialog that is already gone, and dismissAllowingStateLoss lets the
        // delayed call run even after state has been saved.
        if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
    }

    private fun setLastActivity() {
        try {
            // Any failure is only printed, so the stored value stays as it was and the next launch
            // compares against the older name.
            Helpers.setPrefe("UltimaActividad", activityInfo.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
