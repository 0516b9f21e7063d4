/*
 * Lists DataSource.categories and turns taps into outside actions: sibling apps' store pages,
 * sharing, rating, email, a developer listing and a privacy policy page. CategoriesAdapter reports
 * taps to itemClickListener, which chooses an action by the category's exact title string. A
 * companion object keeps one lazily created instance.
 */
package com.teltarel.physics11.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltarel.physics11.R
import com.teltarel.physics11.data.Category
import com.teltarel.physics11.data.DataSource

class NavigationFragment : Fragment(), CategoriesAdapter.ItemClick {
    /**
     * Anything that is not a Category is ignored. Titles must match exactly and case counts, so
     * "Share app" would fall to the empty else branch.
     */
    override fun itemClickListener(item: Any) {
        if (item !is Category) return
        when (item.title) {
            "Biology Solution" -> playStore("com.teltarel.biology11")
            "Maths Solution" -> playStore("com.teltarel.maths11")
            "Chemistry Solution" -> playStore("com.teltarel.chemistry11")
            "Share App" -> shareApp()
            "Rate App" -> rateApp()
            "Contact Us" -> sendEmail()
            "More Apps" -> moreApps()
            "Privacy Policy" -> privacyPolicy()
            else -> {}
        }
    }

    /**
     * Hands the https policy page to whichever app handles web URLs.
     */
    private fun privacyPolicy() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data =
            Uri.parse("https://policies.example/p/privacy-policy-class-11-physics-ncert.html")
        startActivity(i)
    }

    private fun rateApp() {
        val uri = Uri.parse("market://details?id=com.teltarel.physics11")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The subject is used by targets that support one, such as email apps. The body carries the
     * store link between blank lines.
     */
    private fun shareApp() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareBody =
            "\nLet me recommend you this application\n\n" +
                    "https://play.google.com/store/apps/details?id=com.teltarel.physics11" + "\n\n"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "11 Physics NCERT Solution")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Share App"))
    }

    private fun sendEmail() {
        val sendTo = "support@studio.example"
        val code = "Physics 11"
        val description = "Body"
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the subject and
        // body extras prefill the message.
        val intent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", sendTo, null
            )
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, code)
        intent.putExtra(Intent.EXTRA_TEXT, description)
        // Starts from the host activity with no launch options, which requireActivity needs the
        // fragment to be attached for.
        ContextCompat.startActivity(requireActivity(), Intent.createChooser(intent, "Send email..."), null)
    }

    private fun moreApps() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(
            "https://play.google.com/store/apps/developer?id=Sample+Studio"
        )
        startActivity(i)
    }

    /**
     * Tries the market: scheme first. If that throws, for example when no store app is installed,
     * it retries with the https store page for the same appId.
     */
    private fun playStore(appId: String) {
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("market://details?id=$appId")
            startActivity(i)

        } catch (anf: Exception) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data =
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            startActivity(i)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_navigation, container, false)
        // Each view creation builds a new adapter over DataSource.categories, with this fragment
        // receiving the taps.
        val categoriesAdapter = CategoriesAdapter(requireActivity(), DataSource.categories, this)
        val recyclerviewCategories = view.findViewById<RecyclerView>(R.id.recyclerview_categories)
        recyclerviewCategories.layoutManager = LinearLayoutManager(activity)
        recyclerviewCategories.adapter = categoriesAdapter
        return view
    }

    companion object {
        /**
         * Once created, the instance is kept for the process's life, so later getInstance calls
         * return the same fragment. Because the var is public, other code can also replace it or
         * clear it to null.
         */
        var INSTANCE: NavigationFragment? = null
        // Lazily creates the shared fragment instance
        fun getInstance(): NavigationFragment {
            if (INSTANCE == null) {
                INSTANCE = NavigationFragment()
            }
            return INSTANCE!!
        }
    }
}
