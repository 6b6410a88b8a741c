package app.menu2

import app.menu.IconData

/** A plan has its own page in the menu (profile or dash); the free plan shows the pro banner instead. */
fun IconData.hasAccountActions(): Boolean = this != IconData.START
