/*
 * Lists the sub-exercises of the exercise whose ID and name arrive in the launching intent, and
 * opens a tapped one in the PDF viewer. The activity is itself the click callback (the function
 * type (Exercice) -> Unit) handed to ExercicesAdapter, so a tap lands in invoke. initializeViews,
 * called from BaseActivity.onCreate, inflates the layout through view binding, fills the list and
 * starts loading one interstitial ad. invoke shows that ad if it has loaded and opens the viewer
 * once the ad is dismissed or fails to show.
 */
package com.teltarel.physics11.ui.exercicesdetail

import android.content.ContentValues.TAG
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.teltarel.physics11.R
import com.teltarel.physics11.data.DataSource
import com.teltarel.physics11.data.models.Exercice
import com.teltarel.physics11.databinding.ActivityExercicesDetailBinding
import com.teltarel.physics11.ui.base.BaseActivity
import com.teltarel.physics11.ui.main.ExercicesAdapter
import com.teltarel.physics11.ui.view_doc.PdfViewActivity

/**
 * Displays the sub-exercises of the selected exercise.
 */
class ExercicesDetailActivity : BaseActivity(), (Exercice) -> Unit {

    /**
     * Assigned in initializeViews; reading it before that throws.
     */
    private lateinit var binding: ActivityExercicesDetailBinding
    /**
     * Null until the load callback succeeds, and set back to null after the ad is used or fails,
     * so each loaded ad shows at most once.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Each read looks the toolbar up in the current content view, so it is null before
     * setContentView runs.
     */
    override var mToolbar: Toolbar? = null
        get() = findViewById(R.id.toolbar)
    var recyclerviewMain: RecyclerView? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun getLayoutResId(): Int = R.layout.activity_exercices_detail

    override fun initializeViews() {
        binding = ActivityExercicesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recyclerviewMain = binding.recyclerviewExercicesDetail

        // The safe call skips this when the layout has no view with that ID. A tap opens the store
        // page in the URI with ACTION_VIEW.
        findViewById<View>(R.id.erercise_ad)?.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.textbooks")
                )
            )
        }
        mToolbar = findViewById<Toolbar>(R.id.toolbar)

        val exerciceName = intent.getStringExtra("NAME")
        // Falls back to 0 when the extra is absent, so the entry for key 0 is used.
        val exerciceId = intent.getIntExtra("ID", 0)
        val exercices = DataSource.subExercices[exerciceId]
        // Passing this makes invoke the handler for item taps.
        val exerciceAdapter = ExercicesAdapter(exercices, this)
        recyclerviewMain!!.layoutManager = LinearLayoutManager(this)
        recyclerviewMain!!.adapter = exerciceAdapter
        // getStringExtra returns null when "NAME" is missing, which leaves the title empty.
        title = exerciceName

        // Load interstitial ad
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous. Taps made before onAdLoaded find mInterstitialAd null and go
        // straight to the viewer.
        InterstitialAd.load(
            this,
            resources.getString(R.string.interstitial_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    mInterstitialAd = interstitialAd
                }
            }
        )
    }

    /** Called when an Exercice item is tapped — opens PDF viewer, after an ad if one is loaded. */
    override fun invoke(exercice: Exercice) {
        val intent = Intent(this, PdfViewActivity::class.java)
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            // Both callbacks clear the ad and then start the viewer, so the exercise opens whether
            // the ad closes normally or cannot show.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    // Only initializeViews loads an ad, so after this, later taps open the viewer
                    // without an ad.
                    mInterstitialAd = null
                    Log.d("ads++++++++", "no problem")
                    // Exercice is Parcelable, so the tapped item travels whole to the viewer under
                    // the key "exercise".
                    intent.putExtra("exercise", exercice)
                    startActivity(intent)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e(TAG, "Ad failed to show fullscreen content.")
                    mInterstitialAd = null
                    intent.putExtra("exercise", exercice)
                    startActivity(intent)
                }
            }
        } else {
            // No ad is ready here (still loading, failed, or already shown), so the viewer opens
            // at once.
            Log.d("ads++++++++", " problem")
            intent.putExtra("exercise", exercice)
            startActivity(intent)
        }
    }
}
