/*
 * Draws three Compose dialogs for rating the app and sending feedback, plus a shared text field.
 * Each dialog is composed only while its MutableState<Boolean> flag is true, and it closes when
 * some code sets that flag to false. DialogRatingBasic passes both of its buttons to lambdas
 * supplied by the caller. RatingPopUp owns a feedback flag and the star state, and its confirm
 * button opens FeedbackView, which is composed inside the rating dialog's own content. The typed
 * text lives in remembered state that TextFieldBase writes back to on every edit.
 */
package co.garrebex.remote.firetv.ui.screen.rating.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight.Companion.W400
import androidx.compose.ui.text.font.FontWeight.Companion.W700
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.getColor338
import co.garrebex.remote.firetv.ui.theme.getColor636
import co.garrebex.remote.firetv.ui.theme.getColor7FF
import co.garrebex.remote.firetv.ui.theme.getColor858
import co.garrebex.remote.firetv.ui.theme.getColorActionPrimaryDefault
import co.garrebex.remote.firetv.ui.theme.getColorB9A
import co.garrebex.remote.firetv.ui.theme.getColorCAC
import co.garrebex.remote.firetv.ui.theme.getColorTransparent
import co.garrebex.remote.firetv.ui.theme.getColorWhite
import co.garrebex.remote.firetv.util.compose.RatingBarView
import co.garrebex.remote.firetv.util.compose.clickableSingle
import timber.log.Timber

/**
 * Shows only while onShowRating.value is true. Neither button writes the flag here; they only call
 * tabSure or tabCancel. The dialog therefore leaves the screen only if one of those lambdas sets
 * onShowRating.value to false.
 */
@Composable
fun DialogRatingBasic(onShowRating: MutableState<Boolean>,tabCancel: () -> Unit,tabSure:  () -> Unit) {
    if (onShowRating.value){
        // Dismiss requests keep the dialog open; only the buttons close it.
        val onDismiss = { setDialogShownTrue(onShowRating) }
        // The Column below uses RoundedCornerShape(24) with an Int, which Compose reads as a
        // percentage of the shorter side. The other dialogs use fixed dp corners instead.
        Dialog(onDismissRequest = onDismiss, content = {
            Column (
                Modifier
                    .padding(horizontal = 10.dp)
                    .background(color = getColor636(), shape = RoundedCornerShape(24))
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(id = R.string.rate_view_description), style = AppTextStyle.typography.caption.copy(
                    color = getColorB9A(),
                    fontSize = 16.sp,
                    fontWeight = W400
                ))
                // Modifier order decides the hit area. The top padding of 20 dp comes before the
                // background and clickableSingle, so that gap is neither painted nor tappable. The
                // vertical padding of 16 dp comes after them, so it sits inside the filled,
                // tappable band.
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(1f)
                        .background(color = getColorActionPrimaryDefault(), shape = RoundedCornerShape(12.dp))
                        .clickableSingle { runTabSure(tabSure) }
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(id = R.string.sure), style = AppTextStyle.typography.body1.copy(
                        color = getColorWhite(),
                        fontWeight = W700
                    ))
                }
                // This is a secondary action: a transparent rectangle with its label at half
                // alpha. It hands control to the caller's cancel lambda through runTabCancel.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(1f)
                        .background(color = getColorTransparent(), shape = RectangleShape)
                        .clickableSingle { runTabCancel(tabCancel) }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(id = R.string.no_thank), style = AppTextStyle.typography.body1.copy(
                        color = getColorWhite().copy(alpha = 0.5f),
                        fontWeight = W700
                    ))
                }
            }
        })
    }
}
/**
 * Writes true into a flag that is already true while this dialog is composed. Dismiss requests
 * therefore leave the dialog in place.
 */
private fun setDialogShownTrue(onShowRating: MutableState<Boolean>) {
    onShowRating.value = true
}
/**
 * Collects free text and an email in two local fields. The Cancel button is the only control here
 * that sets onShowFeedback to false. Done only writes a debug log, and dismiss requests write
 * true.
 */
@Composable
internal fun FeedbackView(
    onShowFeedback: MutableState<Boolean>,
) {
    if (onShowFeedback.value) {
        // Both states are remembered inside the if block. When onShowFeedback turns false they
        // leave composition, so reopening the dialog starts again with empty fields.
        val textFieldFeedback = remember { mutableStateOf(TextFieldValue("")) }
        val textFieldEmail = remember { mutableStateOf(TextFieldValue("")) }
        // Dismiss requests keep the dialog open; only the buttons close it.
        val onDismiss = { setFeedbackShownTrue(onShowFeedback) }
        Dialog(onDismissRequest = onDismiss,
            content = {
                Column(
                    Modifier
                        .padding(horizontal = 24.dp)
                        .background(color = getColor636(), shape = RoundedCornerShape(24.dp))
                        .padding(vertical = 12.dp, horizontal = 25.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.img_feedback),
                        contentDescription = ""
                    )

                    Text(
                        text = stringResource(id = R.string.feedback_description),
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = 16.dp, bottom = 4.dp),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.h3.copy(
                            color = getColorWhite(),
                            fontSize = 16.sp
                        )
                    )
                    // The third argument, 7, is passed positionally as maxLine. Padding comes
                    // before height, so the field itself is 100 dp tall with a 12 dp margin above
                    // and below, 124 dp in total. The background is painted only over the inner
                    // 100 dp.
                    TextFieldBase(
                        valueText = textFieldFeedback,
                        text = stringResource(id = R.string.feedback_placeholder),
                        7,
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .height(100.dp)
                            .background(
                                color = getColorCAC().copy(alpha = 0.25f),
                                shape = RoundedCornerShape(8.dp)
                            )
                    )
                    // The email field gets maxLine 1 and no height modifier, so it keeps
                    // OutlinedTextField's default height. It has the same translucent rounded
                    // background as the feedback field.
                    TextFieldBase(
                        textFieldEmail, stringResource(id = R.string.your_email), 1, Modifier
                            .background(
                                color = getColorCAC().copy(alpha = 0.25f),
                                shape = RoundedCornerShape(8.dp)
                            )
                    )
                    // Done only calls logClickSure. It neither reads the typed text nor changes
                    // onShowFeedback, so the dialog stays open after the tap.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = 8.dp)
                            .background(color = getColor7FF(), shape = RoundedCornerShape(12.dp))
                            .clickableSingle { logClickSure() }
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.done), style = AppTextStyle.typography.body1.copy(
                                color = getColorWhite(),
                                fontWeight = W700
                            )
                        )
                    }
                    // Cancel clears onShowFeedback. This removes FeedbackView and drops its typed
                    // text. onShowRating is untouched, so the enclosing rating dialog stays
                    // visible.
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth(1f)
                            .background(color = getColorTransparent(), shape = RectangleShape)
                            .clickableSingle { setFeedbackHidden(onShowFeedback) }
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.cancel), style = AppTextStyle.typography.body1.copy(
                                color = getColorWhite().copy(alpha = 0.5f),
                                fontWeight = W700
                            )
                        )
                    }
                }
            })

    }
}

/**
 * Serves two roles: it is FeedbackView's dismiss handler, where it rewrites true, and it is
 * RatingPopUp's Sure action, which opens the feedback dialog.
 */
private fun setFeedbackShownTrue(onShowFeedback: MutableState<Boolean>) {
    onShowFeedback.value = true
}
private fun setFeedbackHidden(onShowFeedback: MutableState<Boolean>) {
    onShowFeedback.value = false
}

/**
 * Emits a Timber debug message. This is the whole effect of the Done button.
 */
private fun logClickSure() {
    Timber.d("click sure")
}
/**
 * Holds onShowFeedback and ratingService in remember calls inside the if block. Each time the
 * popup is shown again they start over at false and 4. Because FeedbackView is composed inside
 * this Dialog's content, clearing onShowRating removes the feedback dialog along with it.
 */
@Composable
internal fun RatingPopUp(onShowRating: MutableState<Boolean>) {

    if (onShowRating.value) {
        val onShowFeedback = remember { mutableStateOf(false) }
        // Starts at 4 and is handed to the upper RatingBarView as MutableState. Nothing else in
        // this file reads it.
        val ratingService = remember { mutableIntStateOf(4) }
        // Dismiss requests keep the dialog open; only the buttons close it.
        val onDismiss = { setRatingShownTrue(onShowRating) }
        Dialog(onDismissRequest = onDismiss,
                content = {
            Column(
                Modifier
                    .padding(horizontal = 24.dp)
                    .background(color = getColor636(), shape = RoundedCornerShape(24.dp))
                    .padding(vertical = 12.dp, horizontal = 25.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {

                Image(
                    painter = painterResource(id = R.drawable.img_rating),
                    contentDescription = ""
                )
                Text(
                    text = stringResource(id = R.string.you_are_amazing),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 4.dp),
                    style = AppTextStyle.typography.h3.copy(
                        color = getColorWhite(),
                        fontSize = 19.sp
                    )
                )
                Text(text = stringResource(id = R.string.rate_view_description), style = AppTextStyle.typography.caption.copy(
                    color = getColorB9A(),
                    fontWeight = W400
                ))

                // The Row only centres the stacked star bars horizontally and adds 24 dp above and
                // below them.
                Row (modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.Center) {
                    // Box draws its children in order, so the second RatingBarView is painted over
                    // the first. Both get 40 dp stars and 8 dp spacing, so the two layers line up
                    // star for star.
                    Box {
                        // The bottom layer's state starts at 5. It is separate from ratingService
                        // and is remembered in this Box scope.
                        val ratingDefault = remember { mutableIntStateOf(5) }
                        RatingBarView(
                            rating = ratingDefault,
                            isUnderline = false,
                            starSizeDp = 40.dp,
                            spaceSizeDp = 8.dp,
                            starImage = painterResource(id = R.drawable.ic_rating_blackstar),
                            starColor = getColor858(),
                            indicator = getColorWhite()
                        )
                        RatingBarView(
                            rating = ratingService,
                            isUnderline = true,
                            starSizeDp = 40.dp,
                            spaceSizeDp = 8.dp,
                            starImage = painterResource(id = R.drawable.ic_rating_yellowstar),
                            starColor = getColor338(),
                            indicator = getColorTransparent()
                        )
                    }
                }

                // Unlike the other buttons, this one has no top padding. Tapping it sets
                // onShowFeedback, which composes FeedbackView as a second Dialog. onShowRating
                // stays true, so both dialogs remain open.
                Box(modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(color = getColor7FF(), shape = RoundedCornerShape(12.dp))
                    .clickableSingle { setFeedbackShownTrue(onShowFeedback) }
                    .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(id = R.string.sure), style = AppTextStyle.typography.body1.copy(
                        color = getColorWhite(),
                        fontWeight = W700
                    ))
                }
                // This is the only control in this popup that clears onShowRating. Clearing it
                // closes the rating dialog and any feedback dialog nested in it.
                Box(modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(1f)
                    .background(color = getColorTransparent(), shape = RectangleShape)
                    .clickableSingle { setRatingHidden(onShowRating) }
                    .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(id = R.string.no_thank), style = AppTextStyle.typography.body1.copy(
                        color = getColorWhite().copy(alpha = 0.5f),
                        fontWeight = W700
                    ))
                }
            }
            FeedbackView(onShowFeedback)
        })
    }
}

/**
 * Hides RatingPopUp by setting its flag to false.
 */
private fun setRatingHidden(onShowRating: MutableState<Boolean>) {
    onShowRating.value = false
}

/**
 * Like the other dismiss handlers, it writes true into the already true flag so the popup stays.
 */
private fun setRatingShownTrue(onShowRating: MutableState<Boolean>) {
    onShowRating.value = true
}



/**
 * Keeps no state of its own. It renders valueText.value and writes each edit back to valueText, so
 * the caller's MutableState holds the text, selection and composition range. Borders and
 * background are transparent in every state listed, so the caller's modifier background is the
 * only visible box.
 */
@Composable
fun TextFieldBase(
    valueText: MutableState<TextFieldValue>,
    text: String,
    maxLine: Int,
    modifier: Modifier
) {
    // Reading the state during composition subscribes this composable to it. Each write in
    // onValueChange then recomposes the field with the new value.
    val value = valueText.value
    OutlinedTextField(
        value = value,
        onValueChange = { newText ->
            valueText.value = newText
        },
        modifier = modifier,
        placeholder = {
            Text(
                text = text,
                style = AppTextStyle.typography.body1.copy(
                    color = getColorWhite().copy(alpha = 0.5f),
                    fontSize = 14.sp
                )
            )
        },
        maxLines = maxLine,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            disabledBorderColor = getColorTransparent(),
            unfocusedBorderColor = getColorTransparent(),
            focusedBorderColor = getColorTransparent(),
            backgroundColor = getColorTransparent(),
            cursorColor = getColorCAC().copy(alpha = 0.25f),
            textColor = getColorWhite().copy(alpha = 0.5f),
        )
    )
}

/**
 * Calls the caller's cancel lambda and does nothing else. Any closing of DialogRatingBasic must
 * happen inside that lambda.
 */
private fun runTabCancel(tabCancel: () -> Unit) {
    tabCancel()
}
/**
 * Calls the caller's confirm lambda and does nothing else. The dialog's flag is not touched here.
 */
private fun runTabSure(tabSure: () -> Unit) {
    tabSure()
}
