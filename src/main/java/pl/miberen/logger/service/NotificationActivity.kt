/*
 * Shows nothing; all its work happens in onCreate.
 */
package pl.miberen.logger.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pl.miberen.logger.ui.MainActivity

/** Opened from a DFU notification: brings the app to the front and closes. */
class NotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As task root it has no app screen beneath it, so MainActivity is started; otherwise
        // finishing uncovers the existing one.
        if (isTaskRoot) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
