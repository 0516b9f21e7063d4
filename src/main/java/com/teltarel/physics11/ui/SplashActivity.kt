package com.teltarel.physics11.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.teltarel.physics11.MyApplication
import com.teltarel.physics11.R
import com.teltarel.physics11.ui.main.MainActivity

/**
 * File-private, so other files can declare their own LOG_TAG.
 */
private const val LOG_TAG = "SplashActivity"

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.setContentView(R.layout.activity_splash)
        // Runs onFinish on the main thread's looper after 2000 ms, keeping the splash layout on
        // screen for that time.
        Handler().postDelayed({ onFinish() }, 2000)
    }

    private fun onFinish() {
        val application = this.application
        if (application is MyApplication) {

            // MainActivity is started only from this completion callback, so navigation waits
            // until showAdIfAvailable calls onShowAdComplete.
            application.showAdIfAvailable(

                    // The following block of inner class callback, pattern represents the
                    // inner class for showing the splash ad and use an inner class called OnShowAdCompleteListener()
                    // to begin the main activity and finish the splash screen activity.
                    this,
                    object : MyApplication.OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                            startMainActivity()
                            // Finishing removes the splash from the back stack, so Back does not
                            // return to it.
                            finish()
                        }
                    })
        } else {
            // Without the ad flow, go straight to MainActivity so the user is never stuck on the
            // splash.
            Log.e(LOG_TAG, "Failed to cast application to MyApplication.")
            startMainActivity()
            finish()
        }
    }

    private fun startMainActivity() {
        this.startActivity(Intent(this, MainActivity::class.java))
    }
}
