/*
 * Turns a flat run of indices into lazy-list rows: one lazy item per row, and inside each a Row of
 * nColumns weighted slots. A slot gets its flat index back through content, and a slot past count
 * becomes a Spacer of equal weight, so the columns line up with the rows above.
 */
package co.garrebex.remote.firetv.util.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lays count cells out in rows of nColumns equal widths inside a lazy list; the last row is padded
 * with empty cells.
 */
fun LazyListScope.gridItems(
    count: Int,
    nColumns: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable BoxScope.(Int) -> Unit,
) {
    // This is ceiling division: count 7 with 3 columns gives (7 + 2) / 3 = 3 rows, and count 0
    // gives 0 rows; nColumns must be above zero.
    val rows = (count + nColumns - 1) / nColumns
    items(rows) { rowIndex ->
        Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement) {
            for (columnIndex in 0 until nColumns) {
                // For example, row 2, column 0 with 3 columns is index 6, the only filled slot of
                // that last row when count is 7.
                val index = rowIndex * nColumns + columnIndex
                if (index < count) {
                    Box(modifier = Modifier.weight(1f), propagateMinConstraints = true) {
                        content(index)
                    }
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
