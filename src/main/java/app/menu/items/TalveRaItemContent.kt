/*
 * Composes a menu item's trailing row: a row layout node with end padding, small arrangement and
 * vertically centred children that holds a Pro Plus label icon only when the icon data reports
 * neither Pro Plus nor access. The body drives the composer directly. It may skip the whole group.
 * Otherwise it creates or reuses a layout node, applies the measure policy, composition locals,
 * key hash and modifier to that node, then emits the conditional icon inside a replace group. A
 * trace event starts when tracing is in progress.
 */
package app.menu.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import composables.texts.ProPlusLabelIcon
import composables.texts.FontSpec
import app.theme.largeSpacing
import app.theme.smallArrangement

class TalveRaItemContent(
    private val uiState: IconData,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int,
    ) {
        // Bit test on p3: the body is skipped only when bit 0 is clear, bit 4 is set and the
        // composer reports skipping. For example, p3 = 16 gives 16 and may skip, while p3 = 17
        // gives 17 and always composes.
        if ((p3 and 17) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    583595997,
                    p3,
                    -1,
                    "com.example.app.activities.menu.composables.menuitems.TalveRaMenuItem.<anonymous> (MenuItemImpl.kt:405)",
                )
            }
            val modifier = Modifier.padding(
                end = largeSpacing(p2),
            )
            val rowMeasurePolicy = rowMeasurePolicy(
                smallArrangement(p2),
                Alignment.CenterVertically,
                p2,
                48,
            )
            val compositeKeyHash = p2.compoundKeyHash
            val currentCompositionLocalMap = p2.currentCompositionLocalMap
            val materializeModifier = p2.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            if (p2.applier == null) {
                invalidApplier()
            }
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused.
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(constructor)
            } else {
                p2.useNode()
            }
            val factory = Updater<ComposeUiNode>(p2)
            // Applies the measure policy and composition locals, returns the key hash setter
            val setCompositeKeyHash = androidx.compose.animation.f.e(
                ComposeUiNode.Companion,
                p2,
                rowMeasurePolicy,
                p2,
                currentCompositionLocalMap,
            )
            // The key hash is written only on first insertion or when the remembered value differs
            // from the current hash.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                androidx.compose.animation.a_2.b(
                    compositeKeyHash,
                    p2,
                    compositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            factory.set(materializeModifier, ComposeUiNode.SetModifier)
            p2.startReplaceGroup(1425149092)

            val current1 = this.uiState

            // The label appears only when both checks fail, so an item with either Pro Plus or
            // access shows an empty row.
            if (!current1.hasProPlus()) {
                if (!current1.hasAccess()) {
                    ProPlusLabelIcon(
                        size = FontSpec.CustomFont.Size2.Small,
                        composer = p2,
                        changed = 0,
                    )
                }
            }
            p2.endReplaceGroup()
            if (androidx.compose.animation.c.g(p2)) {
                traceEventEnd()
            }
        }
    }
}
