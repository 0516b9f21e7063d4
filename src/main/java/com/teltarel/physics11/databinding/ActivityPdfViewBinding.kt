/*
 * Inflates the reader layout without a parent and finds its toolbar and PDF view once, when
 * inflate builds the binding.
 */
package com.teltarel.physics11.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.github.barteksc.pdfviewer.PDFView
import com.teltarel.physics11.R

/** View binding of activity_pdf_view, as the Android build would generate it. */
class ActivityPdfViewBinding private constructor(val root: LinearLayout) {
    val pdfToolbar: Toolbar = root.findViewById(R.id.pdf_toolbar)
    val pdfView: PDFView = root.findViewById(R.id.pdf_view)

    companion object {
        // The view is inflated with attachToRoot false, so it joins the window only when the
        // caller sets root as content.
        fun inflate(inflater: LayoutInflater) =
            ActivityPdfViewBinding(inflater.inflate(R.layout.activity_pdf_view, null, false) as LinearLayout)
    }
}
