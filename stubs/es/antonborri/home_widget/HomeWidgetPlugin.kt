// Stands in for the home_widget Flutter plugin: only the store that the widget providers read.
package es.antonborri.home_widget

import android.content.Context
import android.content.SharedPreferences

object HomeWidgetPlugin {
    // The app saves its widget data here; the counters are a JSON string under "_counter".
    fun getData(context: Context): SharedPreferences =
        context.getSharedPreferences("home_widget_data", Context.MODE_PRIVATE)
}
