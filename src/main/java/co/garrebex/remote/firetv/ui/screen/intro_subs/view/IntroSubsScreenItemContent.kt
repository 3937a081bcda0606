package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimaryDefault
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.shimmer.Shimmer
import co.garrebex.remote.firetv.util.shimmer.shimmer
import kotlin.jvm.internal.Lambda

class IntroSubsScreenItemContent(
    private val items: List<SubscriptionPackage>,
    private val context: Context,
    private val shimmerInstance: Shimmer,
    private val viewModel: IntroSubsViewModel,
    private val activity: Activity
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller did not report whether scope changed, ask the composer; 4 marks it changed
        // and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        // Same check for index, which uses the next bit field: 32 marks it changed and 16 marks it
        // unchanged.
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip only when the flags show both scope and index unchanged and the composer allows
        // skipping; otherwise the whole item is rebuilt.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The index must lie within items or this throws.
        val item = items[index]
        composer.startReplaceGroup(-222397191)
        val trialText = item.trialText(context)
        val highlightedText = item.highlightedText(context)
        composer.startReplaceGroup(1101203061)
        // The discount is read once, when this slot is first composed, and is not re-read on
        // recomposition because no key is passed.
        var rememberedValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (rememberedValue === empty) {
            rememberedValue = mutableStateOf(item.remotePackage?.discount)
            composer.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val discountState = rememberedValue as MutableState<Int?>
        composer.endReplaceGroup()
        val remotePackage = item.remotePackage
        // A null remotePackage or a null isHighlighted both count as not highlighted.
        val isHighlighted = if (remotePackage != null) remotePackage.isHighlighted == true else false
        val modifier: Modifier = Modifier
        // Only the highlighted package gets the shimmer effect.
        val shimmerModifier: Modifier = if (isHighlighted) {
            modifier.shimmer(this.shimmerInstance)
        } else {
            modifier
        }
        // The first item gets no top gap, so the list starts flush; every later item is 8.dp below
        // the one before it.
        val columnModifier = modifier
            .padding(horizontal = 24.dp)
            .padding(top = if (index == 0) 0.dp else 8.dp)
        val spacing = 8.dp
        val columnMeasurePolicy = columnMeasurePolicy(
            Arrangement.spacedBy(spacing),
            Alignment.Start,
            composer,
            54
        )
        val columnKeyHash = composer.compoundKeyHash
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materializeModifier(columnModifier)
        val factory = ComposeUiNode.Constructor
        // Layout nodes can only be emitted when the composition has an applier; invalidApplier
        // throws otherwise.
        val hasApplier = composer.applier is Applier<*>
        if (!hasApplier) {
            invalidApplier()
        }
        // Emit the layout node, then apply measure policy, locals, key hash and modifier to it
        composer.startReusableNode()
        // A node is created on first insertion and reused on recomposition, so the setters below
        // must run in both cases.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only on insert or when it differs from the value
        // remembered in the slot.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        composer.startReplaceGroup(2107425710)
        // The trial line is left out entirely when the text is empty.
        if (trialText.length > 0) {
            val trialModifier = modifier.fillMaxWidth(1.0f)
            val fontFamily = FontFamily(Font(R.font.manrope))
            Text(
                text = trialText,
                modifier = trialModifier,
                style = TextStyle(
                    color = ColorActionPrimaryDefault,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            )
        }
        composer.endReplaceGroup()
        // The box wraps the pill so the discount badge can be overlaid on its top-end corner.
        val boxModifier = modifier.wrapContentSize()
        val topStart = Alignment.TopStart
        val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocalMap = composer.currentCompositionLocalMap
        val boxMaterialized = composer.materializeModifier(boxModifier)
        if (!hasApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
        val boxScope = BoxScopeInstance
        val remotePackage2 = item.remotePackage
        // Highlighted packages use the primary action colour; all others use a dark grey.
        val remoteBackGroundColor =
            if (if (remotePackage2 != null) remotePackage2.isHighlighted == true else false) {
                ColorActionPrimaryDefault
            } else {
                Color(0xFF353A43)
            }
        // A radius larger than half the button height gives fully round ends.
        val pillRadius = 100.dp
        val pillBackground = modifier
            .fillMaxWidth(1.0f)
            .background(remoteBackGroundColor, RoundedCornerShape(pillRadius))
        composer.startReplaceGroup(144686724)
        // The size callback is rebuilt only when the shimmer instance changes, so a new shimmer
        // still receives the button size.
        val shimmerChanged = composer.changedInstance(this.shimmerInstance)
        var sizeCallback = composer.rememberedValue()
        if (shimmerChanged || sizeCallback === empty) {
            sizeCallback = { size: IntSize -> this.shimmerInstance.updateSize(size) }
            composer.updateRememberedValue(sizeCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val sizeListener = sizeCallback as (IntSize) -> Unit
        composer.endReplaceGroup()
        val clipped = pillBackground
            .onSizeChanged(sizeListener)
            .clip(RoundedCornerShape(pillRadius))
        composer.startReplaceGroup(144696514)
        // The click lambda is rebuilt when viewModel, item or activity changes, so purchase always
        // receives the current ones.
        val clickChanged = composer.changedInstance(this.viewModel) or
            composer.changedInstance(item) or
            composer.changedInstance(this.activity)
        var clickCallback = composer.rememberedValue()
        if (clickChanged || clickCallback === empty) {
            clickCallback = { this.viewModel.purchase(this.activity, item) }
            composer.updateRememberedValue(clickCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickCallback as () -> Unit
        composer.endReplaceGroup()
        // Clipping comes before clickableSingle, so the click feedback stays inside the pill. The
        // shimmer covers the whole pill, and padding is applied last, to the content.
        val rowModifier = clipped
            .clickableSingle(onClick = onClick)
            .then(shimmerModifier)
            .padding(horizontal = 32.dp, vertical = spacing)
        val rowMeasurePolicy = rowMeasurePolicy(
            Arrangement.Start,
            Alignment.CenterVertically,
            composer,
            48
        )
        val rowKeyHash = composer.compoundKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materializeModifier(rowModifier)
        if (!hasApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        // A non-empty highlighted text replaces the name and price row.
        if (highlightedText.length > 0) {
            composer.startReplaceGroup(-425075661)
            val highlightModifier = modifier
                .padding(vertical = spacing)
                .fillMaxWidth(1.0f)
            val fontFamily2 = FontFamily(Font(R.font.manrope_bold))
            Text(
                text = highlightedText,
                modifier = highlightModifier,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily2,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-424273257)
            val displayName = item.displayName(this.context)
            val nameModifier = modifier.padding(vertical = spacing)
            val fontFamily3 = FontFamily(Font(R.font.manrope_bold))
            val titleColor = Color.White
            Text(
                text = displayName,
                modifier = nameModifier,
                style = TextStyle(
                    color = titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily3,
                    lineHeight = 21.sp
                )
            )
            val rowScope = RowScopeInstance
            // The weighted spacer takes all free width, pushing the price to the end of the row.
            Spacer(modifier = with(rowScope) { modifier.weight(1.0f) })
            val displayPrice = item.displayPrice
            val fontFamily4 = FontFamily(Font(R.font.manrope_bold))
            Text(
                text = displayPrice,
                style = TextStyle(
                    color = titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily4,
                    lineHeight = 21.sp
                )
            )
            composer.endReplaceGroup()
        }
        // This closes the row opened for the pill contents.
        composer.endNode()
        // Discount badge in the top-end corner of the package button
        composer.startReplaceGroup(144781376)
        // The badge shows only for a non-null, non-zero discount; null or 0 shows nothing.
        if (discountState.value != null) {
            val discount = discountState.value
            if (discount == null || discount != 0) {
                val badgeAligned = with(boxScope) {
                    modifier.padding(end = 2.dp).align(Alignment.TopEnd)
                }
                val badgeCorner = 0.dp
                // The corners run top-start, top-end, bottom-end, bottom-start, so the top-end
                // corner matches the pill's round end and the bottom-start corner is rounded at
                // 50.dp.
                val badgeModifier = badgeAligned.background(
                    Color(0xFFFF5050),
                    RoundedCornerShape(badgeCorner, pillRadius, badgeCorner, 50.dp)
                )
                val badgeMeasurePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val badgeKeyHash = composer.compoundKeyHash
                val badgeLocalMap = composer.currentCompositionLocalMap
                val badgeMaterialized = composer.materializeModifier(badgeModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(badgeMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(badgeLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                    composer.updateRememberedValue(badgeKeyHash)
                    composer.apply(badgeKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(badgeMaterialized, setModifier)
                // For example, a discount of 20 gives "-20%".
                val string = "-" + discountState.value.toString() + "%"
                val fontFamily5 = FontFamily(Font(R.font.manrope))
                val style = TextStyle(
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily5,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.5.sp
                )
                Text(
                    text = string,
                    modifier = modifier.padding(horizontal = 7.5.dp, vertical = 2.5.dp),
                    style = style
                )
                // This closes the badge box.
                composer.endNode()
            }
        }
        composer.endReplaceGroup()
        // This closes the outer box, and the next call closes the column.
        composer.endNode()
        composer.endNode()
        // This closes the group opened at the start of the item.
        composer.endReplaceGroup()
    }
}
