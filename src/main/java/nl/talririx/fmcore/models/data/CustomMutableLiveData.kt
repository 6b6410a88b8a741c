/*
 * A LiveData that holds a data-binding observable and re-emits the same object whenever any of its
 * properties changes. It does this by attaching one shared callback to the current value and
 * detaching it from a replaced one.
 */
package nl.talririx.fmcore.models.data

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

class CustomMutableLiveData<T : BaseObservable> : MutableLiveData<T>() {

    var callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // This goes through setValue, so property changes must be raised on the main thread.
            value?.let { this@CustomMutableLiveData.value = it }
        }
    }

    override fun setValue(newValue: T?) {
        val oldValue = value
        // Only a different instance loses the callback. Setting the same instance again keeps it
        // attached.
        if (oldValue !== newValue) oldValue?.removeOnPropertyChangedCallback(callback)
        super.setValue(newValue)
        newValue?.addOnPropertyChangedCallback(callback)
    }
}
