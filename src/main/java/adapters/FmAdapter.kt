package adapters

import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings of type [B]. The trip-logging privacy screen declares
 * one for its settings rows; no caller reads a member of it.
 */
open class FmAdapter<B : ViewBinding>
