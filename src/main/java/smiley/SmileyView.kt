/*
 * Shows a Rive smiley animation, or a round picture in its place, above one of two animated status
 * panels, and feeds the animation a queue of smiley states. Smiley picks the Rive file from
 * today's national day and the dark theme. On each recomposition, the AndroidView update passes a
 * new SmileyState through addToQueue, and playAnimation then sets or fires the matching input on
 * the "smiley" state machine. Rive events raised by the animation ("idle", "happy-fire",
 * "show-arrow") poll the head off the same queue, so update only queues another state after that
 * head has been consumed.
 */
package smiley

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.RiveEvent
import app.rive.runtime.kotlin.core.StateMachineInstance
import app.theme2.DimensLocals
import java.time.LocalDate
import java.util.LinkedList
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.models.enums.DutchNationalDays

/**
 * The factory lambda runs only when the view is first created, and localResourceId is read only
 * there, so a change of day or theme afterwards does not swap the loaded Rive file.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun Smiley(modifier: Modifier, onClick: () -> Unit, onAnimationDone: (animationId: Int) -> Unit,
           smileyState: SmileyState, size: DpSize) {
    // get rive resource & change the resource based on the day
    val localResourceId =
        when (DutchNationalDays.isDateInNationalDay(LocalDate.now())) {
            // Each case picks the night file in dark theme and the day file otherwise, and any day
            // without a case falls to the else branch and gets the plain smiley.
            DutchNationalDays.KINGS_DAY -> {
                if (isSystemInDarkTheme()) R.raw.kings_day_night
                else R.raw.kings_day_day
            }
            DutchNationalDays.STAR_WARS -> {
                if (isSystemInDarkTheme()) R.raw.yoda_night
                else R.raw.yoda_day
            }
            DutchNationalDays.VALENTINE -> {
                if (isSystemInDarkTheme()) R.raw.heart_night
                else R.raw.heart_day
            }
            DutchNationalDays.CARNAVAL -> {
                if (isSystemInDarkTheme()) R.raw.carnaval_gerrit_night
                else R.raw.carnaval_gerrit_day
            }
            DutchNationalDays.HALLOWEEN -> {
                if (isSystemInDarkTheme()) R.raw.halloween_night
                else R.raw.halloween_day
            }
            DutchNationalDays.PI_DAY -> {
                if (isSystemInDarkTheme()) R.raw.pie_day_night
                else R.raw.pie_day_day
            }
            else -> {
                if (isSystemInDarkTheme()) R.raw.smiley_night
                else R.raw.smiley_day
            }
        }

    // Created once, so the update and the event listener share the same queue.
    val stateQueue = remember { LinkedList<SmileyState>() }
    // Holds the last state sent to the view: the event listener reads its drivingDirectionDegrees
    // to decide on the arrow, and update compares incoming ids against its id.
    val actualSize = remember { mutableStateOf(smileyState) }
    // Paired with the equality of smileyState and actualSize at the top of update: whenever the
    // two agree, update returns without touching the queue.
    val newSize = remember { mutableStateOf(true) }

    AndroidView(
        factory = { context ->
            RiveAnimationView(context).apply {
                // set rive resource
                setRiveResource(localResourceId, autoplay = false)

                // a tap on the animation counts as a click
                setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        onClick()
                    }
                    // Returning true consumes every touch event, so the view gets no other touch
                    // handling, and only ACTION_UP calls onClick, once per tap.
                    true
                }

                controller.addEventListener(object: RiveFileController.RiveEventListener {
                    override fun notifyEvent(event: RiveEvent) {
                        // Each handled event removes the queue head, which lets a later update
                        // queue the next state, and any other event name leaves the queue as it
                        // is.
                        when(event.name) {
                            "idle" -> {
                                AppLogger.logStubLabeled("Smiley", "Smiley animation state: ${event.name}")
                                stateQueue.poll()
                            }
                            "happy-fire" -> {
                                AppLogger.logStubLabeled("Smiley", "Smiley animation state: ${event.name}")
                                // On a happy trigger, the arrow is shown pointing along the
                                // current driving direction in degrees when one is known; for
                                // example, 90 sets angle to 90f.
                                if (actualSize.value.drivingDirectionDegrees != null) {
                                        setBooleanState("rive", "showArrow", true)
                                        setNumberState("rive", "angle", actualSize.value.drivingDirectionDegrees!!.toFloat())
                                }
                                stateQueue.poll()
                            }
                            "show-arrow" -> {
                                AppLogger.logStubLabeled("Smiley", "Smiley animation state: ${event.name}")
                                // The arrow is hidden again only when no driving direction is
                                // known.
                                if (actualSize.value.drivingDirectionDegrees == null) {
                                    setBooleanState("rive", "showArrow", false)
                                }
                                stateQueue.poll()

                            }
                        }
                    }
                })

                // Autoplay was off at load, so the "smiley" state machine starts here, after the
                // touch and event listeners are attached.
                play("smiley")
            }
        },
        modifier = modifier.requiredSize(size),
        update = { view ->
            if (newSize.value == (smileyState == actualSize.value)) {
                // Example: newSize true and a state equal to actualSize means nothing new arrived,
                // and newSize false with a differing state also returns here, leaving newSize
                // false.
                if (!newSize.value) {
                    // update new size
                    newSize.value = (smileyState == actualSize.value)

                    AppLogger.logStubLabeled("Smiley", "Smiley new size updated, new size: ${smileyState.size}!")
                }
                return@AndroidView
            }
            if (smileyState.kind == "idle") {
                // An idle state only takes over the id, so the id check below then returns and
                // idle never reaches the queue, while the direction and other fields of the last
                // real state stay in actualSize.
                actualSize.value = actualSize.value.copy(id = smileyState.id)
            }

            if (stateQueue.isNotEmpty() || smileyState.id == actualSize.value.id) {
                // A state is applied only when the queue is empty, meaning the previous animation
                // has reported its event, and its id differs from the last one applied; otherwise
                // this update does nothing.
                return@AndroidView
            }

            // add the latest animation state to the queue
            addToQueue(stateQueue, smileyState)

            AppLogger.logStubLabeled("Smiley", "Current queue: ${listFromQueue(stateQueue)}")
            playAnimation(stateQueue, smileyState, view)

            actualSize.value = smileyState

            // update new size to true
            newSize.value = true

            AppLogger.logStubLabeled("Smiley", "Smiley new size updated, new size: ${smileyState.size}!")
        }
    )
}

/**
 * Shows the bitmap clipped to a 180dp circle, and taps on it go to onClick.
 */
@Composable
fun SmileyPicture(modifier: Modifier, onClick: () -> Unit, smileyPicture: Bitmap) {
    Image(
        bitmap = smileyPicture.asImageBitmap(),
        contentDescription = "smiley picture",
        modifier = modifier
            .size(180.dp, 180.dp)
            .clip(CircleShape)
            .clickable { onClick() },
        filterQuality = FilterQuality.High
    )
}

@SuppressLint("ClickableViewAccessibility")
@Composable
fun SmileyView(
    modifier: Modifier,
    visible: Boolean,
    onClick: () -> Unit,
    onAnimationDone: (animationId: Int) -> Unit,
    smileyState: SmileyState,
    bitmap: Bitmap?
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 28.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // a set picture replaces the animated smiley
        if (bitmap != null) {
            SmileyPicture(
                modifier = Modifier.padding(bottom = DimensLocals.LocalDimens.current.padding.padding),
                onClick = onClick,
                smileyPicture = bitmap
            )
        } else {

                    // The size depends on orientation: 320x200dp in portrait and 280x175dp
                    // otherwise.
                    Smiley(
                        modifier = Modifier,
                        onClick = onClick,
                        onAnimationDone = onAnimationDone,
                        smileyState = smileyState,
                        size = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) DpSize(320.dp, 200.dp) else DpSize(280.dp, 175.dp)
                    )


        }

        // The two panels take opposite visibility, so one fades and expands in while the other
        // fades and slides up by its full height.
        Box(modifier = Modifier.animateContentSize(), contentAlignment = Alignment.Center) {
            androidx.compose.animation.AnimatedVisibility(
                visible = !visible,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }),
                content = { noReportsComposable() }
            )
            androidx.compose.animation.AnimatedVisibility(
                visible = visible,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }),
                content = { readyForTakeOffComposable() }
            )
        }
    }
}

/**
 * Example: an empty queue plus "happy" gives [happy]; a queue [A] with A not offline becomes [A,
 * happy], head and tail then differ, so the happy is removed again and the queue stays [A].
 */
fun addToQueue(
    stateQueue: LinkedList<SmileyState>,
    smileyState: SmileyState
) {
    // "idle" is never queued, and kinds other than idle and happy are appended without any check,
    // repeats included.
    when (smileyState.kind) {
        "idle" -> return
        "happy" -> {
            // A queued "offline" at the head stops any "happy" from being added.
            if (stateQueue.peek()?.kind == "offline") {
                return
            }
            stateQueue.add(smileyState)
            AppLogger.logStubLabeled("Smiley", "Happy added to queue: ${smileyState.someSmoothedDetectionSpeed}")
            // remove duplicate happy
            val head = stateQueue.peek()
            val tail = stateQueue.peekLast()
            if (head != tail && tail?.kind == "happy") {
                stateQueue.removeLast()
                AppLogger.logStubLabeled("Smiley", "Duplicate state in queue detected: $smileyState")
            }

        }
        else -> stateQueue.add(smileyState)
    }
}

/**
 * Removes the head, logging its kind before and the remaining size after; on an empty queue poll
 * returns null and the log shows null.
 */
fun pollQueue(stateQueue: LinkedList<SmileyState>) {
    val head = stateQueue.peek()

    AppLogger.logStubLabeled("Smiley", "Removing ${head?.kind} from queue...")

    stateQueue.poll()

    AppLogger.logStubLabeled("Smiley", "Removed ${head?.kind} from queue, size: ${stateQueue.size}")
}

/**
 * Returns the kinds in queue order, head first, for logging.
 */
fun listFromQueue(stateQueue: LinkedList<SmileyState>): List<String> {
    val tempList = mutableListOf<String>()
    stateQueue.forEach { item -> tempList.add(item.kind) }
    return tempList
}

/**
 * Acts only if the queue has a head, but it sends the passed smileyState, not the head, to the
 * view.
 */
fun playAnimation(stateQueue: LinkedList<SmileyState>, smileyState: SmileyState, view: RiveAnimationView) {
    val head = stateQueue.peek()
    if (head != null) {
        AppLogger.logStubLabeled("Smiley", "Playing animation: $smileyState")

        // get state machine inputs
        val stateMachine: StateMachineInstance? = view.stateMachines.firstOrNull { it.name == "smiley" }
        // If the view has no state machine named "smiley", this is null and the input-name check
        // below is skipped.
        val smileyStateMachineInputNames: List<String>? = stateMachine?.inputNames

        // check if smiley state is empty
        if (smileyState.kind.isBlank() || smileyState.kind == "null") {
            // Blank kinds and the literal "null" are ignored.
            return
        }
        // skip inputs the smiley state machine doesn't contain
        else if (smileyStateMachineInputNames != null && !smileyStateMachineInputNames.contains(smileyState.kind)) {
            return
        }

        // A null value fires kind as a trigger input, and otherwise the boolean input named kind
        // gets the value.
        when (smileyState.value) {
            null -> view.fireState("smiley", smileyState.kind)
            else -> view.setBooleanState("smiley", smileyState.kind, smileyState.value)
        }
    }
}

/** [SmileyView] under the dashboard's argument names. */
@Composable
fun SmileyView(
    modifier: Modifier,
    smileyContent: SmileyState,
    pendingImage: Bitmap?,
    hasDoneNavigation: Boolean,
    onShowPicker: () -> Unit,
    onShowProBanner: (animationId: Int) -> Unit,
) = SmileyView(modifier, hasDoneNavigation, onShowPicker, onShowProBanner, smileyContent, pendingImage)
