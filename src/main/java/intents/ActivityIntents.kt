package intents

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * FLAG_IMMUTABLE keeps the app that sends this intent from filling in or changing it.
 */
object ActivityIntents {
    // An immutable PendingIntent that starts the given activity of this app.
    fun create(context: Context, activity: Class<out Activity>): PendingIntent =
        PendingIntent.getActivity(context, 0, Intent(context, activity), PendingIntent.FLAG_IMMUTABLE)
}
