/*
 * Fills each instance of this widget from the first counter in the JSON map stored under
 * "_counter" in the home_widget plugin's data. For each widget id it builds a single_widget
 * RemoteViews, has CounterBinderFirst bind that counter's JSON, wires a tap that opens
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
import binders.CounterBinderFirst

class WidgetProviderFirst : HomeWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences) {
        appWidgetIds.forEach { widgetId ->
            val views = RemoteViews(context.packageName, R.layout.single_widget).apply {
                val widgetDataStore = HomeWidgetPlugin.getData(context);
                // A missing value falls back to "{}", which parses to an empty map; malformed text
                // makes the JSONObject constructor throw.
                val counterList = JSONObject(widgetDataStore.getString("_counter", "{}") ?: "{}");
                val keys = counterList.keys().asSequence().toList();
                // apply is inline, so this return leaves onUpdate itself: with no counters, no
                // widget id in this call is updated.
                if (keys.isEmpty()) return;
                // This widget shows the first stored counter
                val key = keys.get(0);
                val counterJson = counterList.getJSONObject(key);
                CounterBinderFirst.bind(this, context, counterJson);
                setOnClickPendingIntent(
                    R.id.single_widget_item,
                    ActivityIntents.create(context, MainActivity::class.java)
                );
                // The URI repeats the counter's index, 0, the same index used to pick the key.
                setOnClickPendingIntent(
                    R.id.button_default,
                    UriIntents.create(context, Uri.parse("homeWidgetCounter://0"))
                )
            }
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
