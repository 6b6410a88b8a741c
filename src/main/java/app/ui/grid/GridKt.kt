/*
 * Lays out composable items in a grid of rows of at most five. Each row is padded on both sides by
 * the given dp amount, and its cells share the remaining width equally. VerticalGrid works on a
 * copy of the list so the caller's list is left intact. It takes five items at a time and hands
 * them to RowWithItems until the copy is empty.
 */
@file:JvmName("GridKt")
package app.ui.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VerticalGrid(
	items: ArrayList<@Composable () -> Unit>,
	padding: Float
) {
	val algoItems = items.toMutableList()

	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Lay the items out in rows of five
		while (algoItems.isNotEmpty()) {
			// For 12 items this gives rows of 5, 5 and 2. Each of the last two cells gets half the
			// row width, so they are wider than the cells above.
			val rowItems = algoItems.take(5).toMutableList()
			RowWithItems(rowItems, padding)
			algoItems.removeAll(rowItems)
		}
	}
}

@Composable
fun RowWithItems(
	rowItems: MutableList<@Composable () -> Unit>,
	padding: Float
) {
	Row(
		modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		Spacer(Modifier.width(padding.dp))
		rowItems.forEach {
			Box(
				modifier = Modifier.weight(1f).wrapContentSize(),
				contentAlignment = Alignment.TopStart
			) {
				it.invoke()
			}
		}
		Spacer(Modifier.width(padding.dp))
	}
}

/** [VerticalGrid] with the spacing as a theme dimension, as the people grid passes it. */
@Composable
fun verticalGrid(items: ArrayList<@Composable () -> Unit>, padding: androidx.compose.ui.unit.Dp) =
	VerticalGrid(items, padding.value)
