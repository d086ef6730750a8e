/*
 * Builds the views a PDF table is laid out from: horizontal rows, styled header, content and
 * footnote text views, transparent spacers and vertical border separators. Rows carry
 * ConstraintLayout params. Spacers, separators and sized text views carry LinearLayout params,
 * which suit a horizontal LinearLayout parent such as the row from getRow.
 */
package pl.miberen.report.sdk.pdf.table.utils

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import pl.miberen.report.sdk.R
import pl.miberen.report.sdk.pdf.table.utils.base.Separator

internal object PdfViewHelper {
    /**
     * Width is in pixels and height matches the parent, so the gap spans the row's full height.
     * The background is given android.R.color.transparent through setBgColor.
     */
    fun getHorizontalSpace(context: Context, width: Int) = Separator(context).apply {
        setBgColor(android.R.color.transparent)
        layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    fun getRow(context: Context) = LinearLayout(context).apply {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * The style goes to the constructor and is then applied again with
     * TextViewCompat.setTextAppearance. Gravity defaults to centred, and the id is set only when
     * one is given; otherwise the view keeps its initial id.
     */
    fun getTableContentTextView(context: Context, gravity: Int = Gravity.CENTER, id: Int? = null): TextView {
        return TextView(
            context,
            null,
            R.style.Miberen_TextView_Pdf_Table_Content,
        ).apply {
            TextViewCompat.setTextAppearance(this, R.style.Miberen_TextView_Pdf_Table_Content)
            this.gravity = gravity
            if (id != null) {
                this.id = id
            }
        }
    }

    /**
     * Built like the content text view, but with the footnote style.
     */
    fun getTableFootnoteTextView(context: Context, gravity: Int = Gravity.CENTER, id: Int? = null): TextView {
        return TextView(
            context,
            null,
            R.style.Miberen_TextView_Pdf_Table_Footnote,
        ).apply {
            TextViewCompat.setTextAppearance(this, R.style.Miberen_TextView_Pdf_Table_Footnote)
            this.gravity = gravity
            if (id != null) {
                this.id = id
            }
        }
    }

    /**
     * Built like the content text view, but with the header style.
     */
    fun getTableHeaderTextView(context: Context, gravity: Int = Gravity.CENTER, id: Int? = null): TextView {
        return TextView(
            context,
            null,
            R.style.Miberen_TextView_Pdf_Table_Header,
        ).apply {
            TextViewCompat.setTextAppearance(this, R.style.Miberen_TextView_Pdf_Table_Header)
            this.gravity = gravity
            if (id != null) {
                this.id = id
            }
        }
    }

    /**
     * getDimension returns pixels as a Float and toInt truncates, so a 1.5 px border gives a 1 px
     * wide separator.
     */
    fun getVerticalSeparator(context: Context): Separator {
        return Separator(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                context.resources.getDimension(R.dimen.pdf_table_border_size).toInt(),
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
        }
    }

    // A weight takes precedence over a fixed width; with neither, the layout params are left untouched.
    fun setTextViewSize(textView: TextView, width: Int? = null, weight: Float? = null) {
        if (weight != null) {
            textView.layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight,
            )
        } else if (width != null) {
            textView.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }
}
