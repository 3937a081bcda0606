/*
 * Holds composable lambdas for the channel screen: a 40 dp vertical spacer and two uppercase
 * section headers, one for favorites and one for all channels. Both headers share the h1
 * typography recoloured to ColorB9A at 16 sp. They take LazyItemScope as receiver, so they can
 * only be called where that scope exists, such as item content of a lazy list. The all-channels
 * header chains 8 dp top padding before 10 dp vertical padding, leaving 18 dp above its text
 * against 10 dp for favorites.
 */
package co.garrebex.remote.firetv.ui.screen.channel.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorB9A

/**
 * Has no receiver, unlike the headers, so it can be placed outside a lazy item.
 */
internal val lambda_1: @Composable () -> Unit = {
    Spacer(modifier = Modifier.height(40.dp))
}

// Section header above the favorite channels
internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.favorites).uppercase(),
        modifier = Modifier.padding(vertical = 10.dp),
        style = AppTextStyle.typography.h1.copy(color = ColorB9A, fontSize = 16.sp)
    )
}

// Section header above all channels
internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.all_channels).uppercase(),
        modifier = Modifier.padding(top = 8.dp).padding(vertical = 10.dp),
        style = AppTextStyle.typography.h1.copy(color = ColorB9A, fontSize = 16.sp)
    )
}
