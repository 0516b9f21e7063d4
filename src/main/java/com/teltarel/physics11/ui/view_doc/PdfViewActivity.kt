/*
 * Shows a PDF from the app's assets for an exercise passed in the launching intent, and can reload
 * it with the viewer's night mode switched on or off from the toolbar menu. onCreate reads the
 * exercise, sets up the toolbar, starts loading an interstitial ad and opens the PDF named by the
 * exercise's description. The loaded ad is kept in a field that onBackPressed reads: while an ad
 * is held, back shows it instead of leaving. Both menu reload paths reuse docName set in onCreate,
 * and the toggle items are known only after onCreateOptionsMenu runs.
 */
package com.teltarel.physics11.ui.view_doc

import android.content.ContentValues.TAG
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.teltarel.physics11.R
import com.teltarel.physics11.data.models.Exercice
import com.teltarel.physics11.databinding.ActivityPdfViewBinding

class PdfViewActivity : AppCompatActivity() {
    /**
     * Both toggle items are captured in onCreateOptionsMenu and stay null until the menu is
     * created, hence the safe calls when toggling.
     */
    private var itemToHide: MenuItem? = null
    private var itemToShow: MenuItem? = null
    private lateinit var binding: ActivityPdfViewBinding
    /**
     * Asset path of the PDF, taken from the exercise's description in onCreate and reused by both
     * menu reloads; null before that.
     */
    var docName: String? = null

    /**
     * Set when an ad finishes loading and cleared when loading fails, the ad is dismissed or it
     * can't show; non-null means the next back press shows an ad.
     */
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val exercise: Exercice?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            exercise = intent.getParcelableExtra(EXERCISE, Exercice::class.java)
        } else {
            @Suppress("DEPRECATION")
            exercise = intent.getParcelableExtra(EXERCISE)
        }

        try {
            // The !! throws when the intent carries no exercise; the surrounding try catches it,
            // so none of the setup or loading below runs.
            binding.pdfToolbar.title = exercise!!.exerciceName
            setSupportActionBar(binding.pdfToolbar)
            binding.pdfToolbar.setNavigationIcon(R.drawable.white_arrow)
            binding.pdfToolbar.setNavigationOnClickListener { finish() }

            //loading ad
            val adRequest = AdRequest.Builder().build()
            // Loading is asynchronous and the callback may fire after onCreate returns, so a back
            // press before then finds no ad and leaves normally.
            InterstitialAd.load(
                this, resources.getString(R.string.interstitial_id), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        mInterstitialAd = null
                    }
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        mInterstitialAd = interstitialAd
                    }
                })
            requireNotNull(intent)
            // The description field holds the asset file name that fromAsset opens.
            docName = exercise.exerciceDescription
            requireNotNull(docName)
            Log.v("TCC", "DOC: $docName")
            // First load, with night mode off and the same options the menu reloads use, so only
            // the nightMode flag differs between them.
            binding.pdfView
                .fromAsset(docName)
                .enableAnnotationRendering(true)
                .scrollHandle(DefaultScrollHandle(this))
                .password("Sl*&%10Ghf")
                .spacing(5)
                .nightMode(false)
                .load()
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // When an ad is held, the back press is consumed and the activity stays open; the dismiss
        // callback clears the field, so a later back press takes the else branch and finishes.
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    mInterstitialAd = null

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // An ad that can't be shown is dropped too, so the next back press leaves.
                    mInterstitialAd = null
                }
            }
        } else {
            Log.d("ads++++++++", " problem")
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.pdf_menu, menu)
        itemToHide = menu.findItem(R.id.app_bar_day)
        itemToShow = menu.findItem(R.id.app_bar_night)
        // Returning true makes the inflated menu appear.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Swaps which toggle item is visible and reloads the whole document from the asset
            // with night mode on; selecting app_bar_night reverses both.
            R.id.app_bar_day -> {
                itemToHide?.isVisible = false
                itemToShow?.isVisible = true
                            binding.pdfView
                                .fromAsset(docName)
                                .enableAnnotationRendering(true)
                                .scrollHandle(DefaultScrollHandle(this))
                                .password("Sl*&%10Ghf")
                                .spacing(5)
                                .nightMode(true)

                                .load()


                // True marks the selection as handled, so it is not passed to the superclass.
                true
            }
            R.id.app_bar_night -> {
                itemToHide?.isVisible = true
                itemToShow?.isVisible = false
                            binding.pdfView
                                .fromAsset(docName)
                                .enableAnnotationRendering(true)
                                .scrollHandle(DefaultScrollHandle(this))
                                .password("Sl*&%10Ghf")
                                .spacing(5)
                                .nightMode(false)

                                .load()
                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }
    companion object {
        const val EXERCISE = "exercise"
    }

}
