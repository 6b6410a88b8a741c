/*
 * Keeps a chosen list item and an index in a view model.
 */
package app.obvitra

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem

class PribeTraSelectionViewModel(application: Application) : AndroidViewModel(application) {

    var selectedItem: PribeTraListItem? = null
    var index = 0

    /**
     * Starts as null; later assignments to selectedItem do not change this LiveData.
     */
    val selectedItemLiveData = MutableLiveData(selectedItem)
}
