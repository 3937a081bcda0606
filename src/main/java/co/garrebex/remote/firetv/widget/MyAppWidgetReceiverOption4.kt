/*
 * Binds the fourth widget receiver to AppWidgetOption4, which supplies the Glance widget it
 * updates and renders.
 */
package co.garrebex.remote.firetv.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class MyAppWidgetReceiverOption4 : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AppWidgetOption4()
}
