/*
 * Hands the system's widget broadcasts for this widget to an AppWidgetOption2 instance, its
 * GlanceAppWidget.
 */
package co.garrebex.remote.firetv.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class MyAppWidgetReceiverOption2 : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AppWidgetOption2()

}
