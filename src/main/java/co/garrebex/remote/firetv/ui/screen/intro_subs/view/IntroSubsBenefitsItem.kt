/*
 * Shows the given benefit strings as white rows, each a check icon followed by the text, in a
 * Column with 2dp between rows. The caller supplies the list, and rows appear in list order. The
 * Column's bottom padding scales with the screen height. An empty list gives an empty Column that
 * still keeps its padding.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.garrebex.remote.firetv.R

/**
 * The benefit rows of the paywalls.
 */
@Composable
fun BenefitItem(screenHeight: Int, listItemBenefit: List<String>) {
        // The bottom padding is a fraction of the screen height: for example, 800 × 0.0357 =
        // 28.56, giving 28.56dp. The 32dp horizontal padding applies to both sides.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(bottom = (screenHeight * 0.0357f).dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The index is ignored. Each string gets its own row, so a duplicate string appears
            // twice.
            listItemBenefit.forEachIndexed { _, benefit ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                    // The icon has a null contentDescription, so it is treated as decorative and
                    // only the benefit text is announced by accessibility services.
                    val checkImage = Icons.Default.Check
                    Icon(
                        checkImage,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color.White
                    )
                    // The 19.2sp line height is 1.2 times the 16sp font size.
                    Text(
                        text = benefit,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                            lineHeight = 19.2.sp,
                        )
                    )
                }
            }
        }
    }
