package pl.miberen.logger.export

/**
 * Events related to the export process
 */
enum class ExportEvents {
    /**
     * Sent through ExportObservable to every registered observer.
     */
    EXPORT_STARTED,
    EXPORT_FINISHED,
    EXPORT_ERROR,
}
