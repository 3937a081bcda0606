package co.garrebex.fluttv.service.roku

import java.io.StringReader
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * STAND-IN for the XML-to-JSON library that reads the TV's ECP answers (not served; org.json's XML
 * class clashes with Android's own org.json). An element becomes a JSONObject of its attributes and
 * child elements, repeated names a JSONArray; an element with only text becomes that text, and text
 * beside attributes or children goes under "content". The texts "true" and "false" become booleans.
 */
class XmlToJson(private val xml: String) {

    /** The document keyed by its root element's name, or null when the XML does not parse. */
    fun toJson(): JSONObject? = try {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(xml))
        var event = parser.eventType
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) event = parser.next()
        if (event == XmlPullParser.START_TAG) JSONObject().put(parser.name, element(parser)) else null
    } catch (e: Exception) {
        null
    }

    private fun element(parser: XmlPullParser): Any {
        val node = JSONObject()
        for (i in 0 until parser.attributeCount) node.put(parser.getAttributeName(i), value(parser.getAttributeValue(i)))
        val text = StringBuilder()
        while (parser.next() != XmlPullParser.END_TAG) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> node.accumulate(parser.name, element(parser))
                XmlPullParser.TEXT -> text.append(parser.text)
                XmlPullParser.END_DOCUMENT -> throw IllegalArgumentException("unclosed element")
            }
        }
        val content = text.toString().trim()
        if (node.length() == 0) return value(content)
        if (content.isNotEmpty()) node.put("content", value(content))
        return node
    }

    private fun value(text: String): Any = when (text) {
        "true" -> true
        "false" -> false
        else -> text
    }
}
