/*
 * Manages a list of labelled default encryption keys, capped at MAX_KEYS, with a single dialog
 * that switches between a list view and an add or edit form. The current State decides what the
 * same three buttons do, and the display methods swap which views are visible and set the button
 * texts to match. All edits go to a local HashMap copied from PersistenceManager. Each change
 * passes through updateKeys, which refreshes the list and writes the whole map back, before the
 * dialog returns to the list. Validation errors turn the info text red and keep the form open so
 * the user can correct the input.
 */
package pl.miberen.logger.ui.settings.dialogs.keys

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.utils.hideKeyboard
import pl.miberen.logger.utils.setPositiveButton
import javax.inject.Inject

class DefaultEncryptionKeysDialog
@Inject
constructor(
    context: MainActivity,
    private val persistenceManager: PersistenceManager,
) : MiberenAlertDialog(context) {
    // Chooses what the positive, negative and neutral buttons do; each display method sets it.
    private var state: State = State.LIST
    // The key whose form is open in EDIT; displayList and displayAddingKey reset it to null.
    private var selectedKey: String? = null

    @SuppressLint("InflateParams")
    private val layout: ViewGroup

    // The same map instance is handed to the adapter and saved by updateKeys, so edits here drive
    // both the list and storage.
    private var keysWithLabels: HashMap<String, String> =
        HashMap(persistenceManager.defaultEncryptionKeysWithLabels)

    init {
        // Inflated with no parent because setView attaches it; that is why InflateParams is
        // suppressed.
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_default_keys, null) as ViewGroup
        layout.findViewById<RecyclerView>(R.id.default_keys_list).layoutManager = LinearLayoutManager(context)
        setupListAdapter()
        setView(layout)
        setTitle(R.string.dialog_default_keys_title)
        setPositiveButton(R.string.dialog_default_keys_add) {
            onPositiveButtonClicked()
        }
        // Negative and neutral are registered with empty text; the display methods give them their
        // text later.
        setButton(DialogInterface.BUTTON_NEGATIVE, "") { _, _ -> onNegativeButtonClicked() }
        setButton(DialogInterface.BUTTON_NEUTRAL, "") { _, _ ->
            onNeutralButtonClicked()
        }
        // Done on show because AlertDialog.getButton returns null before the dialog is shown, and
        // displayList needs the positive button.
        setOnShowListener {
            displayList()
        }
    }

    // region list operations
    private fun updateKeys() {
        // The list is refreshed first, then the full map is persisted, replacing the stored keys.
        layout.findViewById<RecyclerView>(R.id.default_keys_list).adapter?.notifyDataSetChanged()
        persistenceManager.putDefaultEncryptionKeys(keysWithLabels)
    }

    private fun addKeyToList(key: String, label: String) {
        // Overwrites the label if the key exists; addNewKey and editKey rule out duplicates before
        // calling this.
        keysWithLabels[key] = label
        updateKeys()
        displayList()
    }

    private fun deleteKeyFromList(key: String?) {
        keysWithLabels.remove(key)
        updateKeys()
        displayList()
    }

    private fun addNewKey(key: String, label: String) {
        when {
            // Only the key must be non-blank; an empty label is accepted.
            key.isBlank() -> displayInvalidKey()
            keysWithLabels.keys.contains(key) -> displayKeyAlreadyExists()
            else -> addKeyToList(key, label)
        }
    }

    private fun editKey(selectedKey: String?, key: String, label: String) {
        when {
            key.isBlank() -> {
                displayInvalidKey()
            }

            // Keeping the same key is allowed: editing "abc" and saving "abc" passes, but renaming
            // it to an existing "xyz" fails.
            key != selectedKey && keysWithLabels.keys.contains(key) -> displayKeyAlreadyExists()
            else -> {
                // Removing first and then adding makes a rename move the entry, and an unchanged
                // key just gets its new label.
                keysWithLabels.remove(selectedKey)
                addKeyToList(key, label)
            }
        }
    }
    // endregion

    // region display operations
    private fun displayAddingKey() {
        state = State.ADD
        // Cleared so the form starts empty and no key is treated as being edited.
        selectedKey = null
        layout.findViewById<TextView>(R.id.info).setTextColor(Color.GRAY)
        layout.findViewById<RecyclerView>(R.id.default_keys_list).visibility = View.GONE
        layout.findViewById<TextView>(R.id.emptyText).visibility = View.GONE
        layout.findViewById<TextInputLayout>(R.id.layout_key_label).visibility = View.VISIBLE
        layout.findViewById<TextInputLayout>(R.id.layout_encryption_key).visibility = View.VISIBLE
        layout.findViewById<TextInputEditText>(R.id.encryption_key).setText("")
        layout.findViewById<TextInputEditText>(R.id.key_label).setText("")
        changeMessage(R.string.dialog_default_keys_add_message)
        changePositiveButtonText(R.string.all_dialog_ok)
        changeNegativeButtonText(R.string.all_dialog_cancel)
        hideNeutralButton()
    }

    private fun displayEdit() {
        // Re-enabled because the list view disables it at MAX_KEYS, while editing does not add a
        // key.
        val button = getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = true
        state = State.EDIT
        layout.findViewById<TextView>(R.id.info).setTextColor(Color.GRAY)
        layout.findViewById<RecyclerView>(R.id.default_keys_list).visibility = View.GONE
        layout.findViewById<TextView>(R.id.emptyText).visibility = View.GONE
        layout.findViewById<TextInputLayout>(R.id.layout_key_label).visibility = View.VISIBLE
        layout.findViewById<TextInputLayout>(R.id.layout_encryption_key).visibility = View.VISIBLE
        layout.findViewById<TextInputEditText>(R.id.encryption_key).setText(selectedKey)
        // The label is looked up from the map by the selected key.
        layout.findViewById<TextInputEditText>(R.id.key_label).setText(keysWithLabels[selectedKey])
        changeMessage(R.string.dialog_default_keys_edit_message)
        changePositiveButtonText(R.string.all_dialog_ok)
        changeNegativeButtonText(R.string.all_dialog_cancel)
        changeNeutralButtonText(R.string.dialog_default_keys_delete)
    }

    private fun displayList() {
        state = State.LIST
        layout.findViewById<TextView>(R.id.info).setTextColor(Color.GRAY)
        selectedKey = null
        // Hides any keyboard left open by the form fields.
        hideKeyboard(context, layout.findViewById(R.id.default_keys_list))
        layout.findViewById<RecyclerView>(R.id.default_keys_list).visibility = View.VISIBLE
        layout.findViewById<TextInputLayout>(R.id.layout_key_label).visibility = View.GONE
        layout.findViewById<TextInputLayout>(R.id.layout_encryption_key).visibility = View.GONE
        displayEmptyTextIfNeeded()
        // With 5 keys, 5 < MAX_KEYS is false, so Add is disabled; a missing adapter counts as 0
        // keys.
        disablePositiveButtonIfNeeded()
        resetMessage()
        changePositiveButtonText(R.string.dialog_default_keys_add)
        changeNegativeButtonText(R.string.all_dialog_cancel)
        hideNeutralButton()
    }

    private fun displayEmptyTextIfNeeded() {
        layout.findViewById<TextView>(R.id.emptyText)
            .visibility = if (layout.findViewById<RecyclerView>(R.id.default_keys_list).adapter?.itemCount == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun disablePositiveButtonIfNeeded() {
        val button = getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = (layout.findViewById<RecyclerView>(R.id.default_keys_list).adapter?.itemCount ?: 0) < MAX_KEYS
    }

    private fun resetMessage() {
        // The format placeholder in the message resource is filled with MAX_KEYS.
        changeMessage(String.format(context.getString(R.string.dialog_default_keys_message), MAX_KEYS))
    }

    private fun changeMessage(@StringRes message: Int) {
        changeMessage(context.getString(message))
    }

    private fun changeMessage(message: String) {
        when {
            // An empty message hides the info view rather than showing a blank line.
            message.isEmpty() -> {
                layout.findViewById<TextView>(R.id.info).visibility = View.GONE
            }

            else -> {
                layout.findViewById<TextView>(R.id.info).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.info).text = message
            }
        }
    }

    // The state is left unchanged so the form stays open; each display method sets the colour back
    // to gray.
    private fun displayError(@StringRes textId: Int) {
        layout.findViewById<TextView>(R.id.info).setText(textId)
        layout.findViewById<TextView>(R.id.info).setTextColor(Color.RED)
    }

    private fun displayInvalidKey() {
        displayError(R.string.dialog_default_keys_invalid_key)
    }

    private fun displayKeyAlreadyExists() {
        displayError(R.string.dialog_default_keys_already_exists)
    }
    // endregion

    private fun setupListAdapter() {
        // The first callback opens the edit form for the tapped entry. The second asks before
        // deleting and returns true, since that callback must give a Boolean.
        layout.findViewById<RecyclerView>(R.id.default_keys_list).adapter = DefaultEncryptionKeysAdapter(
            keysWithLabels,
            { mapEntry ->
                selectedKey = mapEntry.key
                displayEdit()
            },
            { mapEntry ->
                showConfirmDeleteDialog(mapEntry.key)
                true
            },
        )
    }

    // The deletion happens only on OK; Cancel leaves this dialog in its current view. A null key
    // removes nothing but still saves the map and shows the list.
    private fun showConfirmDeleteDialog(key: String?) {
        AlertDialog.Builder(context, R.style.MiberenDialogStyle)
            .setTitle(R.string.dialog_default_keys_confirm_delete)
            .setPositiveButton(R.string.all_dialog_ok) { _, _ ->
                deleteKeyFromList(key)
            }
            .setNegativeButton(R.string.all_dialog_cancel, null)
            .show()
    }

    // In ADD or EDIT this discards the form input and goes back to the list; only in the list does
    // it close the dialog.
    override fun onNegativeButtonClicked() {
        when (state) {
            State.EDIT -> displayList()
            State.ADD -> {
                displayList()
            }

            State.LIST -> {
                dismiss()
            }
        }
    }

    // Only the edit form shows this button, as Delete; in the other states it does nothing.
    override fun onNeutralButtonClicked() {
        when (state) {
            State.EDIT -> {
                showConfirmDeleteDialog(selectedKey)
            }

            State.ADD -> doNothing()

            State.LIST -> doNothing()
        }
    }

    // In the list this opens the add form; in the forms it validates and saves the text fields.
    override fun onPositiveButtonClicked() {
        when (state) {
            State.EDIT -> editKey(
                selectedKey,
                layout.findViewById<TextInputEditText>(R.id.encryption_key).text.toString(),
                layout.findViewById<TextInputEditText>(R.id.key_label).text.toString(),
            )

            State.ADD -> addNewKey(
                layout.findViewById<TextInputEditText>(R.id.encryption_key).text.toString(),
                layout.findViewById<TextInputEditText>(R.id.key_label).text.toString(),
            )

            State.LIST -> displayAddingKey()
        }
    }

    enum class State {
        LIST,
        ADD,
        EDIT,
    }

    companion object {
        /**
         * Enforced only by disabling the Add button in the list view.
         */
        const val MAX_KEYS = 5
    }
}
