/*
 * Header holder that adds nothing to PdfTableHeaderHolder.
 */
package pl.miberen.report.sdk.pdf.table.utils

import android.view.View

import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableHeaderHolder

internal class SamplePdfTableHeaderHolder(view: View) : PdfTableHeaderHolder(view)
