package co.garrebex.remote.firetv.ui.screen.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system speech recognizer and returns what it heard, or null when it was cancelled.
 */
class SpeechRecognizerContract : ActivityResultContract<Unit, ArrayList<String>?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String>? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) else null
}
