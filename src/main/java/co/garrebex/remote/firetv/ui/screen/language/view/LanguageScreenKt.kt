/*
 * Renders a language picker: the composable collects the view model's state, asks the view model
 * once to initialise with the hosting activity, then lists the entries of listCountry as tappable
 * rows. A tap posts a ChangeLanguage action carrying the tapped item and the activity. The row
 * whose code matches the state's current language shows a white check mark. The toolbar's back
 * action pops this screen by its ScreenName through cusPopStack.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

import androidx.navigation.NavController
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.activity.MainActivity
import co.garrebex.remote.firetv.base.BaseView
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusPopStack
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.util.compose.ToolBarBack

@Composable
fun LanguageScreen(
    navController: NavController,
    viewModel: LanguageViewModel = hiltViewModel()
) {
    // The cast throws ClassCastException unless the composition's context is a MainActivity, so
    // this screen must be hosted directly by that activity.
    val context = LocalContext.current as MainActivity
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Tracks the latest languageCurrent from state, so every row's check-mark test reads the
    // current value after a ChangeLanguage action updates the state.
    val selectedLanguage by rememberUpdatedState(newValue = state.languageCurrent)
    // Seeded from listCountry on first composition and remembered across recompositions; the rows
    // and the last-row test both read this list.
    var supportLanguages by remember { mutableStateOf(listCountry) }
    var isInitialized by remember {
        mutableStateOf(false)
    }
    // The effect is keyed on the flag: the first run posts Init and sets the flag to true, which
    // restarts the effect, but the guard makes that second run do nothing. Because plain remember
    // does not survive activity recreation, Init is posted again after one.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.postAction(LanguageAction.Init(context))
            isInitialized = true
        }
    }
    BaseView(
        topBar = {
            ToolBarBack(stringResource(R.string.language)) {
                navController.cusPopStack(ScreenName.LanguageScreen)
            }
        },
        bottomBar = {},
        containerColor = Color.Black
    ) { paddingValue ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValue)
                .background(Color.Black)
        ) {
            // Codes serve as LazyColumn keys, so they must be unique in the list, or the lazy list
            // throws on the duplicate key.
            itemsIndexed(supportLanguages, key = { index, item -> item.code }) { _, item ->
                key(item.code) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(Color(0xFF292929))
                            .pointerInput(Unit) {
                                // pointerInput is keyed on Unit, so this handler keeps the item
                                // and context captured when the row was first composed; the
                                // surrounding key on item.code keeps that item matched to its row.
                                detectTapGestures {
                                    viewModel.postAction(LanguageAction.ChangeLanguage(item, context))
                                }
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                                Image(
                                    painterResource(item.icon),
                                    null,
                                    modifier = Modifier.size(40.dp)
                                )
                            }
                            Text(
                                text = stringResource(item.displayName),
                                style = AppTextStyle.typography.body1.copy(color = Color.White),
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .wrapContentSize(),
                                textAlign = TextAlign.Center,
                                lineHeight = 28.sp,
                            )
                        }
                        // Rows are matched by code, not by object equality, so a different
                        // instance with the same code still gets the check mark.
                        if (selectedLanguage.code == item.code)
                            Box(
                                Modifier
                                    .wrapContentSize()
                                    .padding(horizontal = 16.dp)
                            ) {
                                Image(
                                    painterResource(R.drawable.ic_check),
                                    contentDescription = "ic_check",
                                    modifier = Modifier.size(24.dp),
                                    colorFilter = ColorFilter.tint(Color.White),
                                )
                            }
                    }
                    // Compares with equals against the list's final element, so every row except
                    // the last gets a divider below it. last() is only reached inside an item,
                    // where the list cannot be empty.
                    if (supportLanguages.last() == item) {

                    } else {
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.Black
                        )
                    }
                }
            }
        }
    }
}
