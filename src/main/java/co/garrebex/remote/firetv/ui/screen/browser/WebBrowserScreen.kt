/*
 * Builds an in-app browser screen: a toolbar with a close icon and an address field laid over a
 * load-progress bar, a page area, and a bottom bar with back, forward and a cast button that shows
 * a count. WebBrowserScreen owns the shared state (the URL to load, the address text, progress,
 * progress visibility and the WebView holder) and passes pieces of it down as MutableState values
 * or callbacks. A URL reaches the page either from the view model's urlCurrent or from the user
 * pressing Done in the address field, and both write the same url state that WebViewPage receives.
 * Results that WebViewPage reports back hide the progress bar and, when non-null, are posted to
 * the view model as GetUrlVideo. The size of the view model's listVideoCast drives the cast badge.
 */
package co.garrebex.remote.firetv.ui.screen.browser

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.screen.browser.viewmodel.WebBrowserAction
import co.garrebex.remote.firetv.ui.screen.browser.viewmodel.WebBrowserViewModel
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color111
import co.garrebex.remote.firetv.ui.theme.Color45FF
import co.garrebex.remote.firetv.ui.theme.ColorBlack
import co.garrebex.remote.firetv.ui.theme.ColorD1D
import co.garrebex.remote.firetv.ui.theme.ColorE93
import co.garrebex.remote.firetv.ui.theme.ColorF0A
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import coil.compose.AsyncImage
import com.google.accompanist.insets.ui.Scaffold
import kotlinx.coroutines.launch

/**
 * The view model comes from Hilt by default, and a caller can pass one in. The view state is
 * collected with lifecycle awareness, so updates are only gathered while the lifecycle is at least
 * started.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WebBrowserScreen(
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    model: WebBrowserViewModel = hiltViewModel(),
    onScreenCast: (Boolean) -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onCloseDialog: () -> Unit,
) {
    val state by model.viewState.collectAsStateWithLifecycle()
    // The address handed to WebViewPage to load. It starts empty and holds whichever value was
    // written last, from the view model or from the address field.
    val url = remember { mutableStateOf("") }
    // Keyed on urlCurrent, this effect runs on first composition and again only when that value
    // changes. A URL the user typed therefore stays until the view model reports a different one.
    LaunchedEffect(key1 = state.urlCurrent) {
        url.value = state.urlCurrent
    }
    val coroutineScope = rememberCoroutineScope()
    // Load progress in the 0 to 100 range, as WebViewPage reports it, stored as a Float for
    // ProgressLine.
    val progress = remember {
        mutableFloatStateOf(0f)
    }
    // Whether the progress bar is drawn. Every progress report turns it on, and the
    // onEnableNextPrevious callback from WebViewPage turns it off.
    val visible = remember {
        mutableStateOf(true)
    }
    // The editable text in the address field. It is kept apart from url so that typing loads
    // nothing until Done is pressed. WebViewPage also writes it through updateUrl.
    val tempUrl = remember {
        mutableStateOf("")
    }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Holder for the WebView instance, null at first. It is passed to WebViewPage and read by the
    // back and forward buttons, so it lives in remembered state shared by both.
    val webView = remember {
        mutableStateOf<WebView?>(null)
    }

    // The sheet content is empty, and the layout is driven by the caller's modalBottomSheetState.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {}, content = {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    ToolbarBrowser(
                        navController = navController,
                        onTextField = tempUrl,
                        progress = progress.floatValue,
                        visible = visible.value,
                        onEnterUrl = {
                            url.value = it
                        },
                    )
                },
                backgroundColor = Color111,
                content = { p ->
                    Column(
                        Modifier
                            .padding(top = p.calculateTopPadding(), bottom = p.calculateBottomPadding())
                            .background(Color111)
                    ) {
                        WebViewPage(
                            tempUrlPage = url,
                            onEnableNextPrevious = { result: String? ->
                                visible.value = false
                                result?.let {
                                    // A null result only hides the progress bar. A non-null one is
                                    // sent to the view model as a video URL to handle.
                                    model.postAction(WebBrowserAction.GetUrlVideo(it))
                                }
                            },
                            updateUrl = {  tempUrl.value = it },
                            onProgress = {
                                visible.value = true
                                progress.floatValue = it.toFloat()
                            },
                            webView = webView,
                        )
                    }
                },
                bottomBar = {
                    BottomBrowser(
                        onBack = { webView.value?.takeIf { it.canGoBack() }?.goBack() },
                        onForward = { webView.value?.takeIf { it.canGoForward() }?.goForward() },
                        numberCast = state.listVideoCast.size,
                    ) {
                        // show() is a suspend function, so it is launched in the composition's
                        // coroutine scope rather than called straight from the click handler.
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    }
                }
            )
        }
    )
}

/**
 * The close icon runs onClose when one is given and otherwise navigates up.
 */
@Composable
fun ToolbarBrowser(
    navController: NavController,
    onTextField: MutableState<String>,
    progress: Float,
    visible: Boolean,
    onEnterUrl: (String) -> Unit,
    onClose: (() -> Unit)? = null,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(ColorBlack),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "ic_close",
                modifier = Modifier
                    .clickableSingle { if (onClose != null) onClose.invoke() else navController.navigateUp() }
                    .padding(horizontal = 12.dp)
                    .size(20.dp),
                tint = ColorE93,
            )

            val shape = remember { RoundedCornerShape(12.dp) }
            // This box takes the row's remaining width after the close icon. Inside it the
            // progress bar is placed first, so the text field is drawn over it; both are 50 dp
            // tall with 12 dp corners.
            Box(Modifier
                .weight(1f)
                .background(ColorD1D.copy(alpha = 0.8f), shape = shape)
            ) {

                ProgressLine(progress, visible)

                InputBrowser(
                    onTextField,
                ) {
                    onEnterUrl.invoke(it)
                }
            }
        }
    }
}


/**
 * The field reads and writes the caller's MutableState directly. Outside writes, such as those
 * made through updateUrl, therefore show up in the field.
 */
@Composable
private fun InputBrowser(
    onTextField: MutableState<String>,
    onEnterUrl: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The field is single-line with a Done action. Done submits the current text, then hides the
    // keyboard and clears focus so editing ends.
    TextField(value = onTextField.value, onValueChange = { onTextField.value = it } , modifier = Modifier
        .fillMaxWidth()
        .background(ColorTransparent)
        .height(50.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = ColorWhite,
            backgroundColor = ColorD1D.copy(alpha = 0.8f),
            focusedIndicatorColor = ColorTransparent,
            cursorColor = ColorWhite,
        ),
        textStyle = AppTextStyle.typography.caption.copy(fontSize = 16.sp),
        placeholder = { },
        leadingIcon = { AsyncImage(model = R.drawable.ic_search, contentDescription = "ic_search") },
        trailingIcon = { },
        shape = RoundedCornerShape(12.dp),
        maxLines = 1,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onEnterUrl.invoke(onTextField.value)
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        )
    )
}

@Composable
fun ProgressLine(progress: Float, visible: Boolean) {

    // When not visible, nothing is drawn and the box shows only the field. The indicator takes a 0
    // to 1 fraction, so a report of 45 becomes 0.45.
    if (visible) {
        // progress is reported in percent
        LinearProgressIndicator(progress = progress / 100f,
            trackColor = ColorD1D.copy(alpha = 0.8f),
            color = Color45FF,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(12.dp))
            )
    }
}

/**
 * numberCast is the number of videos to cast. The cast icon is tinted and badged only when it is
 * above zero.
 */
@Composable
fun BottomBrowser(
    onBack: () -> Unit,
    onForward: () -> Unit,
    numberCast: Int,
    onCast: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                ColorBlack,
                shape = RoundedCornerShape(topEnd = 12.dp, topStart = 12.dp)
            )
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_left),
            contentDescription = "ic_back",
            modifier = Modifier
                .size(24.dp)
                .clickableSingle { onBack() },
            tint = ColorE93,
        )
        Spacer(modifier = Modifier.width(20.dp))
        // The forward arrow reuses the back drawable, rotated 180 degrees.
        Icon(
            painter = painterResource(R.drawable.ic_left),
            contentDescription = "ic_next",
            modifier = Modifier
                .size(24.dp)
                .rotate(180f)
                .clickableSingle { onForward() },
            tint = ColorE93,
        )
        // This box fills the width left after the two arrows and centres the cast button within
        // it.
        Box(
            modifier = Modifier
                .weight(1f)
                .clickableSingle {},
            contentAlignment = Alignment.Center,
        ) {
            // The 40 dp box gives the 24 dp cast icon a larger tap area and anchors the badge at
            // its corner.
            Box(modifier = Modifier
                .size(40.dp)
                .clickableSingle { onCast() }) {
                Icon(
                    painter = painterResource(R.drawable.ic_cast),
                    contentDescription = "ic_next",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = if (numberCast > 0) ColorF0A else ColorWhite,
                )
                // The badge sits at the top-right corner and shows the count: for example, three
                // videos show "3". With zero videos no badge appears.
                if (numberCast > 0) {
                    Text(
                        text = numberCast.toString(),
                        style = AppTextStyle.typography.caption.copy(color = ColorWhite, fontSize = 12.sp),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(ColorF0A, CircleShape)
                            .padding(horizontal = 8.dp)
                    )
                }
            }
        }
    }
}
