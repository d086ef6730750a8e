/*
 * Opens the document screen by setting a DocumentKey in Flow, and checks the HTML the DocumentView
 * loads. The test asserts the base URL the page is loaded with, and that the template's body
 * marker appears twice once the asset is placed in it.
 */
package pl.miberen.logger.ui.document

import flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.R
import pl.miberen.logger.ui.view.DocumentView

@RunWith(RobolectricTestRunner::class)
class DocumentScreenTest {
    @Test
    fun showsTheAssetInTheTemplate() {
        val activity = AppDriver.start()
        // Navigates straight to the document screen, without taps, and settles so the view loads
        // its page.
        Flow.get(activity).set(DocumentKey("markdown.html"))
        AppDriver.settle()
        val page = shadowOf(activity.screen().findViewById<DocumentView>(R.id.markdown_viewer)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        // The template holds the asset, here the template itself, in place of its body marker.
        assertEquals(2, page.data.split("<body>").size - 1)
    }
}
