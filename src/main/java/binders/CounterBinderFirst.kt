package binders

import android.content.Context
import android.widget.RemoteViews
import com.braralio.counter.R
import org.json.JSONObject

// Puts a stored counter, {"name": ..., "value": ...}, into the views of single_widget.
object CounterBinderFirst {
    /**
     * getString gives a number as its text, so a stored 30 shows as "30"; a missing "name" or
     * "value" throws JSONException.
     */
    fun bind(views: RemoteViews, context: Context, counterJson: JSONObject) {
        views.setTextViewText(R.id.counter_name, counterJson.getString("name"))
        views.setTextViewText(R.id.counter_value, counterJson.getString("value"))
    }
}

// Every widget binds its counter the same way.
typealias CounterBinderSecond = CounterBinderFirst
typealias CounterBinderThird = CounterBinderFirst
typealias CounterBinderFourth = CounterBinderFirst
typealias CounterBinderSixth = CounterBinderFirst
typealias CounterBinderSeventh = CounterBinderFirst
typealias CounterBinderNinth = CounterBinderFirst
typealias CounterBinderTenth = CounterBinderFirst
