/*
 * Fills each instance of this widget from the sixth counter in the JSON map stored under
 * "_counter" in the home_widget plugin's data. For each widget id it builds a single_widget
 * RemoteViews, has CounterBinderSixth bind that counter's JSON, wires a tap that opens
 * MainActivity and a button tap carrying a homeWidgetCounter URI, then pushes the views.
 */
package com.braralio.counter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.RemoteViews
import intents.ActivityIntents
import intents.UriIntents
import es.antonborri.home_widget.HomeWidgetPlugin
import es.antonborri.home_widget.HomeWidgetProvider
import org.json.JSONObject
import binders.CounterBinderSixth

class WidgetProviderSixth : HomeWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences) {
        appWidgetIds.forEach { widgetId ->
            val views = RemoteViews(context.packageName, R.layout.single_widget).apply {
                val widgetDataStore = HomeWidgetPlugin.getData(context);
                val counterList = JSONObject(widgetDataStore.getString("_counter", "{}") ?: "{}");
                val keys = counterList.keys().asSequence().toList();
                if (keys.isEmpty()) return;
                // This widget shows the sixth stored counter
                if (keys.size < 6) return;
                // Index 5 is the sixth key; because apply is inline, the size check above returns
                // from onUpdate itself, so with five or fewer counters no widget in this call is
                // updated.
                val key = keys.get(5);
                val counterJson = counterList.getJSONObject(key);
                CounterBinderSixth.bind(this, context, counterJson);
                setOnClickPendingIntent(
                    R.id.single_widget_item,
                    ActivityIntents.create(context, MainActivity::class.java)
                );
                // The URI repeats the counter's index, 5, matching the key read above.
                setOnClickPendingIntent(
                    R.id.button_default,
                    UriIntents.create(context, Uri.parse("homeWidgetCounter://5"))
                )
            }
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
