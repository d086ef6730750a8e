/*
 * Runs one export at a time on the service's background worker thread. The companion's export
 * claims a single shared slot with compareAndSet and starts the service with the entity id.
 * onHandleIntent reads that slot back, checks the id, then builds CSV files through per-type
 * exporters or one PDF through the helper, writes them into a fresh folder and offers their
 * FileProvider URIs in a share chooser. Progress is reported as started, finished or error events,
 * and every outcome clears the slot so a new export can be accepted.
 */
package pl.miberen.logger.export

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import javax.inject.Inject
import pl.miberen.logger.Application
import pl.miberen.logger.R
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.export.generator.DailyExporter
import pl.miberen.logger.export.generator.Exporter
import pl.miberen.logger.export.generator.KineticExporter
import pl.miberen.logger.export.generator.MonthlyExporter
import pl.miberen.logger.export.generator.RawExporter
import pl.miberen.logger.export.generator.VineyardExporter
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.applicationComponent
import pl.miberen.logger.utils.bundleOf
import pl.miberen.logger.utils.toArrayList
import timber.log.Timber

class ExportService : IntentService("Export Service") {

    enum class ExportFormat {
        CSV,
        PDF
    }

    @Inject
    lateinit var exportObservable: ExportObservable
    @Inject
    lateinit var persistenceManager: PersistenceManager
    @Inject
    lateinit var exportPDFHelper: ExportPDFHelper

    override fun onCreate() {
        super.onCreate()
        applicationComponent.inject(this)
        Timber.i("ExportService created")
    }

    /**
     * The folder name is the current time in milliseconds, so each export gets its own folder. A
     * failed mkdirs is not reported here; callers check exists() instead.
     */
    private fun createDirectory(): File {
        val root = File(Environment.getExternalStorageDirectory().toURI())
        if (!root.exists()) {
            root.mkdirs()
        }
        val parent = File(root, String.format("miberenLogger/%d/", System.currentTimeMillis()))
        parent.mkdirs()
        return parent
    }

    /**
     * The subject resource is used as a format string filled with the entity's name, address and
     * from/to dates. The wildcard type lets any share target accept the attached streams.
     */
    private fun createIntent(entity: ExportEntity, uris: ArrayList<Uri>): Intent {
        val exportIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        exportIntent.type = "*/*"
        val subject = getString(R.string.service_export_message_title)
        val message = String.format(
            subject,
            entity.name,
            entity.address,
            entity.from.format(DateTimeFormatters.date),
            entity.to.format(DateTimeFormatters.date),
        )

        exportIntent.putExtra(Intent.EXTRA_SUBJECT, message)
        exportIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        return exportIntent
    }

    private fun exportCSV(entity: ExportEntity) {
        val dir = createDirectory()
        if (dir.exists()) {
            // Every selected type adds its exporter's output to one shared list. If the total is
            // empty, the export throws rather than open an empty share.
            val files = entity.types.fold(ArrayList<File>()) { l, t -> l += getExporter(t).export(dir, entity); l }
            if (files.isEmpty()) {
                throw IllegalStateException("No files created by exporter")
            } else {
                val uris = files.map {
                    FileProvider.getUriForFile(
                        this,
                        "pl.miberen.logger.provider",
                        it
                    )
                }
                // Without the read grant, the receiving app could not open the provider URIs.
                val exportIntent = createIntent(entity, uris.toArrayList()).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                val chooserIntent = Intent.createChooser(
                    exportIntent,
                    getString(R.string.service_export_chooser_title)
                ).apply {
                    // NEW_TASK is required because the chooser is started from a Service context,
                    // not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                startActivity(chooserIntent)
            }
        } else {
            throw IllegalStateException("Unable to create destination directory")
        }
    }

    private fun exportPDF(entity: ExportEntity) {
        val dir = createDirectory()
        if (dir.exists()) {
            val pdfPages = exportPDFHelper.createPdfPages(entity)
            val pdfFile = exportPDFHelper.createPdfFile(pdfPages, entity, dir)
            val uri = FileProvider.getUriForFile(
                this,
                "pl.miberen.logger.provider",
                pdfFile
            )

            val exportIntent = createIntent(entity, arrayListOf(uri)).apply {
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val chooserIntent = Intent.createChooser(
                exportIntent,
                getString(R.string.service_export_chooser_title)
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            startActivity(chooserIntent)
        } else {
            throw IllegalStateException("Unable to create destination directory")
        }
    }

    /**
     * A new exporter is built on each call. GLOBAL throws, which onHandleIntent catches and
     * reports as an export error. KINETIC reads the activation energy from persistence when it is
     * built.
     */
    private fun getExporter(statsType: StatsType): Exporter = when (statsType) {
        StatsType.VINEYARD -> VineyardExporter(applicationContext)
        StatsType.GLOBAL -> throw IllegalStateException("Global stats cannot be chosen")
        StatsType.RAW -> RawExporter(applicationContext)
        StatsType.DAILY -> DailyExporter(applicationContext)
        StatsType.MONTHLY -> MonthlyExporter(applicationContext)
        StatsType.KINETIC -> KineticExporter(applicationContext, persistenceManager.activationEnergy)
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            // A missing extra gives 0, which only matches an entity whose id is 0.
            val id = it.getIntExtra(ID, 0)
            val entity = Application.Export.export.get()
            Timber.i("Handling intent for: %s", entity?.address)
            try {
                // Defer to an exception
                entity!!
                // This rejects a queued intent whose id no longer matches the entity now held in
                // the slot.
                if (entity.id != id) {
                    throw IllegalStateException("Entity id different from requested")
                }

                exportObservable.send(ExportEvents.EXPORT_STARTED)
                if (entity.format == ExportFormat.PDF) {
                    exportPDF(entity)
                } else {
                    exportCSV(entity)
                }
                exportObservable.send(ExportEvents.EXPORT_FINISHED)
                // The slot is cleared only after the finished event has been sent, so a new export
                // cannot be claimed before then.
                Application.Export.export.set(null)
            } catch (e: Exception) {
                Timber.e(e)
                Application.Export.export.set(null)
                exportObservable.send(ExportEvents.EXPORT_ERROR)
            } catch (e: Throwable) {
                Application.Export.export.set(null)
                throw e
            }
        }
    }

    companion object {
        const val ID = "ID"

        fun export(context: Context, entity: ExportEntity): Boolean {
            // This succeeds only while no export is pending. If it fails, no intent is sent and
            // false tells the caller the request was refused.
            val accepted = Application.Export.export.compareAndSet(null, entity)
            if (accepted) {
                val bundle = bundleOf {
                    putInt(ID, entity.id)
                }
                val intent = Intent(context, ExportService::class.java).also {
                    it.putExtras(bundle)
                }
                context.startService(intent)
            }
            return accepted
        }
    }
}
