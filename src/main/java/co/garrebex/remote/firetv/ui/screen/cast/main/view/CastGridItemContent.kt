package co.garrebex.remote.firetv.ui.screen.cast.main.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.garrebex.remote.firetv.data.cast.FunctionData

/**
 * Grid cell showing the cast function at [index] of [listCast].
 */
@Composable
internal fun CastGridItemContent(
    onClickFunction: (FunctionData) -> Unit,
    listCast: List<FunctionData>,
    index: Int
) {
    // index must be within listCast's bounds. The item is remembered without keys, so the first
    // item read stays shown even if listCast or index later change.
    val castItem = remember { listCast[index] }
    ItemCastFunction(castItem, onClickFunction)
}
