/*
 * Checks the widget providers under Robolectric. Each test writes counters into the plugin's
 * store, then creates a widget through the shadow AppWidgetManager. It then reads the widget's
 * text views, or clicks them and inspects the next started activity.
 */
package com.braralio.counter

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.net.Uri
import android.view.View
import android.widget.TextView
import es.antonborri.home_widget.HomeWidgetPlugin
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Places the widgets on Robolectric's home screen, as a launcher would, over counters the app stored.
@RunWith(RobolectricTestRunner::class)
class WidgetProvidersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    // Each widget and the position of the stored counter that it shows.
    private val positions = mapOf(
        WidgetProviderFirst::class.java to 1, WidgetProviderSecond::class.java to 2,
        WidgetProviderThird::class.java to 3, WidgetProviderFourth::class.java to 4,
        WidgetProviderSixth::class.java to 6, WidgetProviderSeventh::class.java to 7,
        WidgetProviderNinth::class.java to 9, WidgetProviderTenth::class.java to 10,
    )

    private fun store(count: Int) {
        val counters = JSONObject()
        // For i = 3 this adds "id3" → {"name": "Counter 3", "value": 30}, so position p expects
        // "Counter p" and p * 10.
        for (i in 1..count) counters.put("id$i", JSONObject().put("name", "Counter $i").put("value", i * 10))
        // commit writes synchronously, so the store is filled before any widget is placed.
        HomeWidgetPlugin.getData(context).edit().putString("_counter", counters.toString()).commit()
    }

    /**
     * createWidget returns a widget id, and getViewFor returns the view the provider set for that
     * id.
     */
    private fun place(provider: Class<out AppWidgetProvider>): View =
        widgets.getViewFor(widgets.createWidget(provider, R.layout.single_widget))

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun eachWidgetShowsTheCounterAtItsPosition() {
        store(10)
        positions.forEach { (provider, position) ->
            val view = place(provider)
            assertEquals("Counter $position", text(view, R.id.counter_name))
            assertEquals("${position * 10}", text(view, R.id.counter_value))
        }
    }

    @Test
    fun widgetWithoutItsCounterStaysUnbound() {
        val unbound = context.getString(R.string.counter_name_empty)
        // Nothing is stored yet, so the name keeps its placeholder string.
        assertEquals(unbound, text(place(WidgetProviderFirst::class.java), R.id.counter_name))
        store(3)
        // Only three counters exist, so position 4 has none to show.
        assertEquals(unbound, text(place(WidgetProviderFourth::class.java), R.id.counter_name))
    }

    @Test
    fun tapOnWidgetOpensTheApp() {
        store(1)
        place(WidgetProviderFirst::class.java).findViewById<View>(R.id.single_widget_item)!!.performClick()
        // The tap on the item area should start MainActivity directly.
        assertEquals(ComponentName(context, MainActivity::class.java), shadowOf(context).nextStartedActivity.component)
    }

    @Test
    fun buttonSendsItsCountersLink() {
        store(10)
        positions.forEach { (provider, position) ->
            place(provider).findViewById<View>(R.id.button_default)!!.performClick()
            val intent = shadowOf(context).nextStartedActivity
            assertEquals(Uri.parse("homeWidgetCounter://${position - 1}"), intent.data)
            // Resolving the intent through the package manager checks that the link lands on
            // MainActivity.
            assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        }
    }
}
