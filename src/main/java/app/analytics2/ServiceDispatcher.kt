/*
 * One class implements many unrelated callback and factory contracts, and the integer kind picks a
 * branch inside most methods. Together these cover event byte encoding, adjusting a text selection
 * while a handle is dragged, platform description strings, media extractor creation, reflective
 * extension lookup, dependency resolution, value matching and task continuations. apply and the
 * three Adjust listeners ignore kind, so they behave the same for every instance. A kind that
 * matches no listed case falls into each method's else branch.
 */
package app.analytics2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.OnEventTrackingSucceededListener
import com.adjust.sdk.OnSessionTrackingFailedListener
import com.adjust.sdk.OnSessionTrackingSucceededListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import compare.ComparableValue
import components.InstanceFactory
import components.QualifiedKey
import encoders.EventEncoders
import encoding.PayloadEncoder
import events.OutputEvent
import extraction.ExtractorFactory
import extraction.MediaExtractor
import fallback.FallbackExtractor
import layout.SelectionSnapshot
import libraries.LibraryEntry
import libraries.LibraryRegistry
import libraries.LibrarySummary
import logging.Logger
import matching.DisplayMatcher
import primary.PrimaryExtractor
import remote.FollowUpInput
import remote.TaskInput
import reporting.Reporter
import secondary.SecondaryExtractor
import selectable.SelectableInfo
import selection.AdjustmentMode
import selection.SelectionAnchor
import selection.SelectionRange
import selectionutil.SelectionAdjustments
import shared.DependencyContainer
import textbreaks.TextBreaks
import textlayout.TextLayout
import transform.ValueTransform
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects

/**
 * Implements several callback and factory interfaces at once; [kind] selects
 * the behaviour of the methods that depend on it.
 */
internal class ServiceDispatcher(private val kind: Int)
    : OnEventTrackingSucceededListener,
      OnSessionTrackingFailedListener,
      OnSessionTrackingSucceededListener,
      Continuation<Any?, Any?>,
      PayloadEncoder,
      DisplayMatcher,
      InstanceFactory<Any>,
      ExtractorFactory,
      ValueTransform,
      SuccessContinuation<Any?, Any?> {

    companion object {
        /**
         * 0 matches no explicit case in any when, so an instance with this kind takes every else
         * branch.
         */
        const val DEFAULT_KIND = 0
    }

    /**
     * The input must be an OutputEvent, or the cast throws ClassCastException. Each call encodes
     * into its own fresh in-memory stream using the shared encoder.
     */
    override fun apply(input: Any?): Any {
        val event = input as OutputEvent
        val encoder = EventEncoders.encoder
        val stream = ByteArrayOutputStream()
        try {
            encoder.J(event, stream)
        } catch (e: IOException) {
            // on failure the bytes written so far are returned
        }
        return stream.toByteArray()
    }

    /**
     * Kind 12 builds a range straight from the raw offsets, and kinds 13 and 14 delegate to the
     * shared adjustment modes. Every other kind moves only the handle being dragged and then
     * re-checks whether the range has collapsed.
     */
    fun adjustSelection(snapshot: SelectionSnapshot): SelectionRange {
        when (kind) {
            12 -> {
                val info = snapshot.info as SelectableInfo
                return SelectionRange(
                    info.anchorForOffset(info.rawStartOffset),
                    info.anchorForOffset(info.rawEndOffset),
                    snapshot.crossStatus() == 1
                )
            }
            13 -> return SelectionAdjustments.adjust(snapshot, AdjustmentMode.STANDARD)
            14 -> return SelectionAdjustments.adjust(snapshot, AdjustmentMode.EXTENDED)
            else -> {
                // Without a previous selection, this branch behaves like kind 13.
                val previous = snapshot.previousSelection as SelectionRange?
                    ?: return SelectionAdjustments.adjust(snapshot, AdjustmentMode.STANDARD)
                var selection: SelectionRange = previous
                val info = snapshot.info as SelectableInfo
                var start = previous.start
                var previousAnchor = previous.end
                val changedAnchor: SelectionAnchor
                val end: SelectionAnchor
                // When the start handle is dragged, previousAnchor is reassigned to the old start,
                // so the check below compares the dragged handle's new and old anchors. The end
                // then stays at the previous end.
                if (snapshot.isStartHandle) {
                    changedAnchor = SelectionAdjustments.updatedAnchor(snapshot, info, start)
                    end = previousAnchor
                    previousAnchor = start
                    start = changedAnchor
                } else {
                    changedAnchor = SelectionAdjustments.updatedAnchor(snapshot, info, previousAnchor)
                    end = changedAnchor
                }
                // If the dragged anchor did not move, the previous range object is returned
                // unchanged.
                if (changedAnchor != previousAnchor) {
                    // Status 1 always counts as crossed, while status 3 counts as crossed only
                    // when the start lies past the end; for example, start 8 and end 3 is crossed.
                    val crossed = snapshot.crossStatus() == 1 ||
                        snapshot.crossStatus() == 3 && start.offset > end.offset
                    var range = SelectionRange(start, end, crossed)
                    val rangeInfo = snapshot.info as SelectableInfo
                    val rangeStart = range.start
                    val rangeEnd = range.end
                    // Within one selectable, the range is collapsed when both offsets are equal.
                    // Across two selectables, it is collapsed when one anchor sits at offset 0 and
                    // the other at the text length, and handlesCrossed decides which anchor must
                    // be which.
                    val collapsed = if (rangeStart.selectableId == rangeEnd.selectableId) {
                        rangeStart.offset == rangeEnd.offset
                    } else {
                        val handlesCrossed = range.handlesCrossed
                        (if (handlesCrossed) rangeStart else rangeEnd).offset == 0 &&
                            (rangeInfo.textLayout as TextLayout).input.text.value.length ==
                            (if (handlesCrossed) rangeEnd else rangeStart).offset
                    }
                    // a collapsed selection moves the dragged handle to a text break
                    if (collapsed) {
                        val text = (rangeInfo.textLayout as TextLayout).input.text.value
                        // Empty text has no break to move to, so the collapsed range is kept as
                        // built.
                        if (text.length != 0) {
                            val fullText = (rangeInfo.textLayout as TextLayout).input.text.value
                            val length = fullText.length
                            var crossedNow = false
                            val isStartHandle = snapshot.isStartHandle
                            // The position is always taken from the info's raw start offset,
                            // whichever handle is dragged.
                            val offset = rangeInfo.rawStartOffset
                            // At offset 0 only a following break exists. Moving the start handle
                            // there marks the handles crossed, and moving the end handle marks
                            // them uncrossed.
                            if (offset == 0) {
                                val boundary = TextBreaks.following(0, fullText)
                                range = if (isStartHandle) {
                                    range.copy(
                                        start = SelectionAdjustments.anchorAt(range.start, rangeInfo, boundary),
                                        handlesCrossed = true
                                    )
                                } else {
                                    range.copy(
                                        end = SelectionAdjustments.anchorAt(range.end, rangeInfo, boundary),
                                        handlesCrossed = false
                                    )
                                }
                            } else if (offset == length) {
                                // This mirrors the offset-0 case: at the text end, the preceding
                                // break is used and the crossed flags are reversed.
                                val boundary = TextBreaks.preceding(length, fullText)
                                range = if (isStartHandle) {
                                    range.copy(
                                        start = SelectionAdjustments.anchorAt(range.start, rangeInfo, boundary),
                                        handlesCrossed = false
                                    )
                                } else {
                                    range.copy(
                                        end = SelectionAdjustments.anchorAt(range.end, rangeInfo, boundary),
                                        handlesCrossed = true
                                    )
                                }
                            } else {
                                // In the middle of the text, the crossed state is carried over
                                // from the previous selection rather than recomputed.
                                if (previous.handlesCrossed) {
                                    crossedNow = true
                                }
                                // An uncrossed start handle goes to the preceding break, and an
                                // uncrossed end handle goes to the following one. Crossed handles
                                // swap these choices.
                                val boundary = if (isStartHandle xor crossedNow) {
                                    TextBreaks.preceding(offset, fullText)
                                } else {
                                    TextBreaks.following(offset, fullText)
                                }
                                range = if (isStartHandle) {
                                    range.copy(
                                        start = SelectionAdjustments.anchorAt(range.start, rangeInfo, boundary),
                                        handlesCrossed = crossedNow
                                    )
                                } else {
                                    range.copy(
                                        end = SelectionAdjustments.anchorAt(range.end, rangeInfo, boundary),
                                        handlesCrossed = crossedNow
                                    )
                                }
                            }
                        }
                    }
                    selection = range
                }
                return selection
            }
        }
    }

    /**
     * Kinds 25 and 26 return the app's target and minimum SDK levels as text, or an empty string
     * when there is no ApplicationInfo. Kind 27 names the device form, and any other kind
     * describes the installer.
     */
    fun platformValue(context: Context): String {
        when (kind) {
            25 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }
            26 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
            }
            27 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // Features are checked in this order, so a device reporting both television and
                // watch features yields "tv".
                return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
                else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
                else ""
            }
            else -> {
                // When no installer is recorded, the result is null and the method returns an
                // empty string.
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
            }
        }
    }

    /**
     * Each call returns a new one-element array holding a fresh extractor: kind 16 gives primary,
     * 20 gives secondary, and anything else gives fallback.
     */
    override fun createExtractors(): Array<MediaExtractor> {
        return when (kind) {
            16 -> arrayOf<MediaExtractor>(PrimaryExtractor())
            20 -> arrayOf<MediaExtractor>(SecondaryExtractor())
            else -> arrayOf<MediaExtractor>(FallbackExtractor())
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * For kind 9, the FLAC extractor's constructor is returned only if the FLAC library reports
     * itself available, and null otherwise. Other kinds return the MIDI extractor's no-argument
     * constructor. A missing class surfaces as ClassNotFoundException.
     */
    fun extensionConstructor(): Constructor<out MediaExtractor>? {
        return when (kind) {
            // Comparing against true means a null or non-Boolean result from isAvailable is
            // treated as unavailable.
            9 -> if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null)
            ) {
                // This constructor takes one int parameter, so callers must supply one when
                // instantiating.
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaExtractor::class.java)
                    .getConstructor(Int::class.javaPrimitiveType)
            } else {
                null
            }
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(MediaExtractor::class.java)
                .getConstructor()
        }
    }

    /**
     * Kind 11 combines every registered LibraryEntry with the shared registry. Kinds 23 and 24,
     * and all other kinds, delegate to registrar functions with the container.
     */
    override fun resolve(g: DependencyContainer): Any {
        when (kind) {
            11 -> {
                val set = g.getAll(QualifiedKey.forType(LibraryEntry::class.java))
                var registry = LibraryRegistry.instance
                // Double-checked creation: the instance is read again inside the class lock so
                // that two racing threads do not both create and publish a registry.
                if (registry == null) {
                    synchronized(LibraryRegistry::class.java) {
                        registry = LibraryRegistry.instance
                        if (registry == null) {
                            registry = LibraryRegistry(0)
                            LibraryRegistry.instance = registry
                        }
                    }
                }
                return LibrarySummary(set, registry)
            }
            23 -> return FirebaseSessionsRegistrar.b(g)
            24 -> return FirebaseSessionsRegistrar.a(g)
            else -> return AbtRegistrar.a(g)
        }
    }

    /**
     * The direction depends on kind. Kind 7 asks first whether it matches second, while other
     * kinds ask second whether it accepts first's key.
     */
    fun matches(first: ComparableValue, second: ComparableValue): Boolean {
        return when (kind) {
            7 -> first.matches(second)
            else -> second.accepts(first.key())
        }
    }

    /**
     * Like the other two Adjust listeners, this one ignores kind. Successes call Reporter.success,
     * and session failures call Reporter.failure.
     */
    override fun onEventTrackingSucceeded(success: AdjustEventSuccess) {
        Logger.instance.tag("Adjust")
        Objects.toString(success.jsonResponse)
        Reporter.success()
    }

    override fun onSessionTrackingFailed(failure: AdjustSessionFailure) {
        Logger.instance.tag("Adjust")
        Objects.toString(failure.jsonResponse)
        Reporter.failure()
    }

    override fun onSessionTrackingSucceeded(success: AdjustSessionSuccess) {
        Logger.instance.tag("Adjust")
        Objects.toString(success.jsonResponse)
        Reporter.success()
    }

    /**
     * The task itself is never inspected: kind 3 always yields 403, and any other kind yields -1.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            3 -> 403
            else -> -1
        }
    }

    /**
     * The cast throws ClassCastException if the result is not the type expected for this kind.
     * Otherwise an already completed task with a null result is returned.
     */
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            18 -> {
                result as TaskInput
                return Tasks.forResult(null)
            }
            else -> {
                result as FollowUpInput
                return Tasks.forResult(null)
            }
        }
    }
}
