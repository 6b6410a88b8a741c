/*
 * Builds a grid of circular avatar images, one for each drawable in a fixed list. The order is
 * shuffled again each time PeopleGrid runs, because it is not remembered across recompositions.
 * Each picture is wrapped in a composable lambda around PersonItem, and the lambdas are passed to
 * verticalGrid with the theme's item spacing.
 */
@file:JvmName("PeopleKt")
package app.compose.lambdas

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.DimensLocals.LocalDimens
import app.ui.grid.verticalGrid
import kotlin.random.Random
import nl.talririx.R

@Composable
fun PeopleGrid() {
    val list = listOf(
        R.drawable.arjan,
        R.drawable.bart,
        R.drawable.bart2,
        R.drawable.bram,
        R.drawable.frank,
        R.drawable.frans,
        R.drawable.geralda,
        R.drawable.gianni,
        R.drawable.gino,
        R.drawable.giordano,
        R.drawable.hendrik,
        R.drawable.jeff,
        R.drawable.joey,
        R.drawable.jorn,
        R.drawable.kaspar,
        R.drawable.kevin,
        R.drawable.kevin2,
        R.drawable.kim,
        R.drawable.maarten,
        R.drawable.marcel,
        R.drawable.marijn,
        R.drawable.oasis,
        R.drawable.robert,
        R.drawable.roel,
        R.drawable.ruben,
        R.drawable.rutger,
        R.drawable.sjoerd,
        R.drawable.stan,
        R.drawable.stefan,
        R.drawable.alex,
        R.drawable.samenda
    )
    val arrayList = ArrayList<@Composable () -> Unit>()
    val size = list.size

    // Picks distinct indices until every picture is used once, in random order
    val v = (0..Int.MAX_VALUE).asSequence()
        .map { Random.nextInt(list.size) }
        .distinct()
        .take(if (size > list.size) list.size else size)
        .map { list[it] }
        .toList()
    for (drawableResId in v) {
        arrayList.add { PersonItem(drawableResId) }
    }
    verticalGrid(arrayList, LocalDimens.current.padding.itemSpacing)
}

@Composable
fun PersonItem(@DrawableRes drawableResId: Int, modifier: Modifier = Modifier) {
    // The outer box is always 72dp, while the image uses the theme avatar size, is clipped to a
    // circle and is centered, which overrides the box's TopStart alignment.
    Box(modifier = modifier.size(72.dp), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(drawableResId),
            contentDescription = "fm person",
            modifier = Modifier.size(LocalDimens.current.size.avatar)
                .clip(CircleShape)
                .align(Alignment.Center)
        )
    }
}
