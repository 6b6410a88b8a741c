/*
 * Empty activity marked as a Hilt entry point, adding no behaviour of its own.
 */
package nl.talririx.fmx.activities.testing

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HiltTestActivity : Hilt_HiltTestActivity() { }
