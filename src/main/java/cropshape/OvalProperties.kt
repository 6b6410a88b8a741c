package cropshape

import androidx.compose.runtime.Immutable

/** The settings of an oval crop shape; the app crops with the defaults, which set nothing. */
@Immutable
class OvalProperties
