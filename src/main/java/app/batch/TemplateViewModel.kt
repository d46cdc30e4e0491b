package app.batch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.util.UUID

/**
 * The view model the start screen and its pages share.
 */
class TemplateViewModel(application: Application) : AndroidViewModel(application) {
    /** The id of the enqueued automatic local backup. */
    val state = MutableLiveData<UUID?>()

    /** The id of the enqueued automatic cloud backup. */
    val dialogState = MutableLiveData<UUID?>()
}
