/*
 * Holds reusable composable lambdas for the settings screen. One is the upper-cased, centered,
 * white, bold label placed inside the upgrade button's RowScope. The other is a 10 dp spacer used
 * as an item in a lazy list. Because they are vals on an object, each lambda instance is created
 * once and shared by every caller.
 */
package co.garrebex.remote.firetv.ui.screen.setting.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R

/**
 * Internal, so only code in this module can reference these lambdas.
 */
internal object SettingScreenComposables {
  // Label shown inside the "upgrade now" button
  val upgradeNowButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.upgrade_now).uppercase(),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.bai_jamjuree_bold)),
            lineHeight = 17.5.sp,
        ),
    )
  }

  // Vertical gap item in the settings list
  val listSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp))
  }
}
