/*
 * An empty ViewModel with no state or members of its own.
 */
package app.brivino

import androidx.lifecycle.ViewModel

class BriviNoViewModel : ViewModel() {

}
