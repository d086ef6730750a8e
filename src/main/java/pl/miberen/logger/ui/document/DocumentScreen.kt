/*
 * Layout for the document screen. Once inflated, it gets its Flow and DocumentKey injected, and
 * when attached it loads the key's file into the DocumentView, or goes back when there is no file.
 * Injection in onFinishInflate has to run before onAttachedToWindow, because both lateinit fields
 * are read there and would throw if unset.
 */
package pl.miberen.logger.ui.document

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import flow.Flow
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule
import pl.miberen.logger.ui.view.DocumentView
import pl.miberen.logger.utils.getActivity

class DocumentScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var flowInstance: Flow

    @Inject
    lateinit var key: DocumentKey

    private fun injectFields() {
        // The activity component is extended with a module built from this view, and that
        // sub-component fills the fields.
        getActivity(this).component.plus(DocumentScreenModule(this)).inject(this)
    }

    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor the fields are never injected, so reading them would throw.
        if (isInEditMode) return

        val file = key.file
        if (file != null) {
            findViewById<DocumentView>(R.id.markdown_viewer).load(file)
        } else {
            // A key without a file leaves nothing to show, so the screen pops itself off the Flow
            // history.
            flowInstance.goBack()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        injectFields()
    }
}
