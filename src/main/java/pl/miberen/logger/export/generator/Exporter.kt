/*
 * One exporter per statistics kind; the caller collects the files each one returns.
 */
package pl.miberen.logger.export.generator

import java.io.File
import pl.miberen.logger.export.ExportEntity

/**
 * Writes one kind of statistics of an export into CSV files in dest and returns them.
 */
interface Exporter {
    fun export(dest: File, entity: ExportEntity): List<File>
}
