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
    // index must be within listCast's bounds. The item is remembered keyed on listCast and index,
    // so the shown item follows later changes to either.
    val castItem = remember(listCast, index) { listCast[index] }
    ItemCastFunction(castItem, onClickFunction)
}
