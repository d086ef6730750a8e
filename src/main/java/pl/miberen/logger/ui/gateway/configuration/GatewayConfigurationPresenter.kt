/*
 * Loads a gateway's encryption keys, network configuration and server configuration at the same
 * time, using the password stored for its serial, and reports progress to the view. load resets
 * state and starts all three use cases. Each success callback stores its result and calls
 * updateProgress, which passes all three values to the view once the shared counter reaches three.
 * Failures go to handleError, which shows either the password dialog or a connection error.
 * exitConfigurationMode allows up to three attempts, and finalize disposes the three fetch use
 * cases.
 */
package pl.miberen.logger.ui.gateway.configuration

import flow.Flow

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.domain.usecase.sensor.gateway.ExitConfigurationModeUseCase
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayEncryptionKeysUseCase
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayNetworkConfigurationUseCase
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayServerConfigurationUseCase

import timber.log.Timber

class GatewayConfigurationPresenter @Inject constructor(
    private val view: GatewayConfigurationContract.View,
    private val flowInstance: Flow,
    private val key: GatewayConfigurationKey
) : GatewayConfigurationContract.Presenter {

    /**
     * Set by the keys callback before it counts progress, so updateProgress only reads it once
     * that fetch has succeeded.
     */
    override lateinit var encryptionKeys: MutableList<String>

    @Inject
    lateinit var exitConfigurationModeUseCase: ExitConfigurationModeUseCase
    /**
     * Counts exit attempts for the current load; load resets it to zero.
     */
    private var exitConfigModeTries = 0
    @Inject
    lateinit var getGatewayEncryptionKeysUseCase: GetGatewayEncryptionKeysUseCase

    @Inject
    lateinit var getGatewayNetworkConfigurationUseCase: GetGatewayNetworkConfigurationUseCase

    @Inject
    lateinit var getGatewayServerConfigurationUseCase: GetGatewayServerConfigurationUseCase
    override lateinit var networkConfiguration: GatewayNetworkConfiguration

    @Inject
    lateinit var persistenceManager: PersistenceManager
    override lateinit var serverConfiguration: GatewayServerConfiguration

    /**
     * load replaces this with a fresh counter instead of resetting it, so each load counts its
     * successful fetches from zero.
     */
    private var fetchedInfoCounter = AtomicInteger(0)

    private fun getGatewayPassword() = persistenceManager.getGatewayPassword(key.serial)

    private fun handleError(throwable: Throwable) {
        // While the password dialog is open, errors from the other fetches are only logged, so the
        // user gets one prompt rather than several.
        if (!view.isPasswordDialogDisplayed()) {
            if (throwable is InvalidPasswordException) view.displayPasswordDialog(true)
            else view.onConnectionError()
        }
        Timber.w(throwable)
    }

    private fun updateProgress() {
        fetchedInfoCounter.incrementAndGet()
        // Multiplying by 1f forces float division, so the second success reports 2 / 3 ≈ 0.67
        // instead of 0.
        view.onConnectedProgress((fetchedInfoCounter.get() * 1f) / NUMBER_OF_INFO_TO_FETCH)
        // If any fetch fails, the counter stays below three and onConnected is never called for
        // that load.
        if (fetchedInfoCounter.get() == NUMBER_OF_INFO_TO_FETCH) {
            view.onConnected(
                // true while the gateway still uses its factory default password
                getGatewayPassword() == "admin",
                networkConfiguration,
                serverConfiguration,
                encryptionKeys
            )
        }
    }

    override fun exitConfigurationMode() {
        // Because of the pre-increment, attempts 1, 2 and 3 run, and any later call does nothing.
        if (++exitConfigModeTries <= 3)
            exitConfigurationModeUseCase.invoke(ExitConfigurationModeUseCase.Params(key.serial, getGatewayPassword()!!),
                { view.displayExitingConfigModeSuccess() },
                {
                    // The retry runs before the error is shown, so the count passed to the view
                    // already includes it. After the first failure, the view shows 2.
                    exitConfigurationMode()
                    view.displayExitingConfigModeError(exitConfigModeTries)
                })
    }

    override fun finalize() {
        getGatewayEncryptionKeysUseCase.dispose()
        getGatewayNetworkConfigurationUseCase.dispose()
        getGatewayServerConfigurationUseCase.dispose()
    }

    override fun goBack() {
        if (!flowInstance.goBack()) Timber.w("Flow tried to go back but couldn't")
    }

    override fun load() {
        exitConfigModeTries = 0
        view.onConnectStart()
        fetchedInfoCounter = AtomicInteger(0)
        // With no stored password, no fetch starts and the user is asked for one.
        if (getGatewayPassword() == null) view.displayPasswordDialog()
        else {
            getGatewayEncryptionKeysUseCase.invoke(GetGatewayEncryptionKeysUseCase.Params(key.serial,
                getGatewayPassword()!!),
                { encryptionKeys ->
                    this.encryptionKeys = encryptionKeys.toMutableList()
                    updateProgress()
                },
                ::handleError)
            getGatewayNetworkConfigurationUseCase.invoke(
                GetGatewayNetworkConfigurationUseCase.Params(key.serial, getGatewayPassword()!!),
                { networkConfiguration ->
                    this.networkConfiguration = networkConfiguration
                    updateProgress()
                },
                ::handleError)
            getGatewayServerConfigurationUseCase.invoke(
                GetGatewayServerConfigurationUseCase.Params(key.serial, getGatewayPassword()!!),
                { serverConfiguration ->
                    this.serverConfiguration = serverConfiguration
                    updateProgress()
                },
                ::handleError)
        }
    }

    companion object {
        /**
         * Matches the three fetches started in load.
         */
        private const val NUMBER_OF_INFO_TO_FETCH = 3
    }
}
