/*
 * Shows a bundled asset as a web page: the named asset and the markdown.html asset are each read
 * as text, the first is put into the wrapper's ${body} placeholder, and the page is loaded with
 * the asset folder as its base URL.
 */
package pl.miberen.logger.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import java.io.InputStream
import java.nio.charset.Charset
import okio.Okio

class DocumentView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             style: Int = 0) : WebView(context, attrs, style) {

    private fun decorate(fileName: String): String {
        val content = stringify(context.assets.open(fileName))
        var wrapper = stringify(context.assets.open("markdown.html"))
        // The backslash keeps Kotlin from treating ${body} as a string template, so every literal
        // ${body} in the wrapper is replaced.
        wrapper = wrapper.replace("\${body}", content)
        return wrapper
    }

    private fun stringify(stream: InputStream): String {
        return Okio.buffer(Okio.source(stream))
                .readString(Charset.defaultCharset())
    }

    fun load(file: String) {
        // With the asset folder as base URL, relative references in the page resolve against
        // bundled assets.
        loadDataWithBaseURL("file:///android_asset/", decorate(file), "text/html", "utf-8", null)
    }
}
