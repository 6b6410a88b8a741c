package eo

import androidx.lifecycle.MutableLiveData

/**
 * Data that is only valid while the device has internet and GPS. The main drawer screen empties
 * it when either connection is lost.
 */
object ConnectionDependentData {
    val items = MutableLiveData<List<Any>>(emptyList())
}
