/*
 * Holds the two required string arguments of the PDF viewer and converts them to and from a
 * Bundle; fromBundle rejects any bundle that lacks either key or holds null for it.
 */
package com.calteto.bfm.ui.settings.pdf

import android.os.Bundle

import androidx.navigation.NavArgs

data class PdfViewerFragmentArgs(
    val title: String,
    val filename: String
) : NavArgs {
    /**
     * Writes the same keys that fromBundle reads, so a round trip yields an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("filename", this.filename)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfViewerFragmentArgs {
            // Sets the class loader the bundle uses when unparcelling its values.
            bundle.classLoader = PdfViewerFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __filename : String?
            if (bundle.containsKey("filename")) {
                __filename = bundle.getString("filename")
                if (__filename == null) {
                    throw IllegalArgumentException("Argument \"filename\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filename\" is missing and does not have an android:defaultValue")
            }
            return PdfViewerFragmentArgs(__title, __filename)
        }
    }
}
