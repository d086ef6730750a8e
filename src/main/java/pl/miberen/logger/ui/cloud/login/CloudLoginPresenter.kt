/*
 * Presenter for cloud login. It runs the login use case and stores credentials, reconfigures the
 * MiberenCloud SDK when a custom server URL is set or cleared, and moves between screens through
 * Flow. Results go back to the injected view, including a failure from the SDK's error callback.
 * The field-injected dependencies must be set before any method runs.
 */
package pl.miberen.logger.ui.cloud.login

import flow.Flow

import javax.inject.Inject

import pl.miberen.cloud.sdk.Configuration
import pl.miberen.cloud.sdk.MiberenCloud
import pl.miberen.cloud.sdk.api.OnErrorCallback
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException
import pl.miberen.logger.domain.Cache
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.usecase.cloud.session.LoginUseCase
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsKey
import pl.miberen.logger.ui.sensors.SensorsKey
import pl.miberen.logger.utils.CloudTimberLogger
import pl.miberen.logger.utils.setWithoutHistory

import timber.log.Timber

class CloudLoginPresenter @Inject constructor(private val view: CloudLoginContract.View, private val flowInstance: Flow) : CloudLoginContract.Presenter {
    @Inject
    lateinit var loginUseCase: LoginUseCase

    @Inject
    lateinit var cache: Cache

    @Inject
    lateinit var persistenceManager: PersistenceManager

    /**
     * An UnsuccessfulResponseException with code 401 means wrong credentials; any other failure,
     * including other HTTP codes, gets the generic error.
     */
    private fun handleError(throwable: Throwable) {
        Timber.w(throwable)
        if (throwable is UnsuccessfulResponseException && throwable.code == 401) view.onInvalidCredentials()
        else view.onLoginError()
    }

    override fun clearCustomMiberenCloudUrl() {
        persistenceManager.clearCustomMiberenCloudUrl()
        // Rebuilds the SDK configuration with no custom server URL and no error callback. This is
        // also the rollback path when a custom URL fails.
        MiberenCloud.with(Configuration.Builder()
                .setLoggers(CloudTimberLogger())
                .setCustomServerUrl(null))
    }

    override fun goBack() {
        // With one entry or fewer there is nothing to go back to, so the history is replaced by
        // the sensors screen. The same happens if Flow refuses to go back.
        if (flowInstance.history.size() > 1) {
            val success = flowInstance.goBack()
            if (!success) {
                setWithoutHistory(flowInstance, SensorsKey())
            }
        } else {
            setWithoutHistory(flowInstance, SensorsKey())
        }
    }

    /**
     * Counts logo taps in power user mode. The count resets only when it reaches five, so ten taps
     * open the dialog twice.
     */
    private var logoClickedCount: Int = 0

    // In power user mode, five logo taps open the custom cloud URL dialog
    override fun handleLogoClick() {
        // Outside power user mode, taps are ignored and not counted.
        if (!persistenceManager.isPowerUserMode) {
            return
        }
        logoClickedCount++
        if (logoClickedCount >= 5) {
            Timber.i("Showing custom Cloud Miberen dialog")
            logoClickedCount = 0
            view.showCustomMiberenCloudUrlDialog(persistenceManager.customMiberenCloudUrl)
        }
    }

    override fun login(login: String, password: String, saveCredentials: Boolean) {
        // The success callback destructures the result into login and password, shadowing the
        // method's arguments. With saveCredentials they are persisted; otherwise they are kept
        // only in the cache's authorization.
        loginUseCase(LoginUseCase.Params(login, password),
                { (login, password) ->
                    if (saveCredentials) {
                        persistenceManager.saveCloudLogin(login, password)
                    } else {
                        cache.authorization = Authorization(login, password)
                    }
                    view.onLoginSuccess()
                }, ::handleError)
    }

    override fun redirectToCloudSensors() {
        setWithoutHistory(flowInstance, CloudSensorsKey())
    }

    override fun updateCustomMiberenCloudUrl(url: String) {
        persistenceManager.setCustomMiberenCloudUrl(url)
        // The error callback clears the stored URL and resets the SDK, then tells the view. This
        // means a bad URL doesn't stay active.
        MiberenCloud.with(Configuration.Builder()
                .setLoggers(CloudTimberLogger())
                .setCustomServerUrl(url)
                .setErrorCallback(object : OnErrorCallback {
                    override fun onError(it: Throwable) {
                        clearCustomMiberenCloudUrl()
                        view.showInvalidUrlToast()
                    }
                }))
    }
}
