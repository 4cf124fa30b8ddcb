package intents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

object UriIntents {
    // An immutable PendingIntent that opens the link within this app's package.
    fun create(context: Context, uri: Uri): PendingIntent {
        // setPackage keeps the view intent in this app even when another app handles the same
        // scheme.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
