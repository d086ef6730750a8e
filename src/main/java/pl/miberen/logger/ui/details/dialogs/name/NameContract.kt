package pl.miberen.logger.ui.details.dialogs.name

interface NameContract {

  interface View {
    fun dismiss()

    fun onError()

    /**
     * Shown in place of the form; confirming it returns to an empty password form.
     */
    fun onInvalidPassword()

    /**
     * called when sensor password was fetched from db or if it wasn't there - null is returned
     */
    fun onPasswordFetched(sensorPassword: String?)

    /**
     * Shown after the name change call finishes; the password is saved only when the user confirms
     * this screen.
     */
    fun onSuccess()
  }

  interface Presenter {
    /**
     * cancels all background processes
     */
    fun onCancel()

    /**
     * if password for given serial number exists in db - it will be returned, null otherwise
     */
    fun fetchPassword(serial: String)

    /**
     * name change rpc call
     *
     * @param address - ble bluetooth address, in format - xx:xx:xx:xx:xx:xx
     * @param encryptionKey - sensor encryption key, in hex format
     * @param name - name to set on sensor
     * @param password - password, in optional format(4 numbers), 0 if no password set for given
     * sensor
     */
    fun doChangeName(
      address: String,
      encryptionKey: String,
      name: String,
      password: Int
    )

    /**
     * Invoked when the success screen is confirmed, so a password that was used for a completed
     * change is the one kept.
     */
    fun saveSensorPassword(serial: String, password: String)
  }
}
