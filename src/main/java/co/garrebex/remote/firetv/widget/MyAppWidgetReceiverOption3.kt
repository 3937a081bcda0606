/*
 * Widget receiver whose Glance content comes from AppWidgetOption3; Glance routes update and
 * delete broadcasts to it.
 */
package co.garrebex.remote.firetv.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class MyAppWidgetReceiverOption3 : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AppWidgetOption3()

}
