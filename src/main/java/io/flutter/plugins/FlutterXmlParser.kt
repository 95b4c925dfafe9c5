/*
 * Reads res/xml/flutter.xml into an ordered map of PluginEntry keyed by feature name.
 * parse(context) finds the resource and runs a pull-parser loop that hands each start and end tag
 * to a handler. The private fields carry the current feature's name and class between tag events.
 * The end-tag handler stores the entry and resets those fields, so one instance must not run two
 * parses at once. pluginEntries() returns the live map, not a copy.
 */
package io.flutter.plugins

import android.content.Context
import android.content.res.XmlResourceParser
import io.flutter.Log
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FlutterXmlParser {
    /**
     * Only param tags inside a feature are read; params elsewhere are ignored.
     */
    private var insideFeature: Boolean = false

    private var clsName: String = ""

    private var cls: String = ""

    private var paramType: String = ""

    /**
     * LinkedHashMap keeps document order. A repeated feature name replaces the earlier value but
     * keeps the first position.
     */
    private val pluginEntries: LinkedHashMap<String, PluginEntry> = linkedMapOf()

    fun pluginEntries(): LinkedHashMap<String, PluginEntry> {
        return pluginEntries
    }

    fun parse(context: Context) {
        // Once any entry exists, later calls return at once. A parse that found no features will
        // run again on the next call.
        if (pluginEntries.isNotEmpty()) return
        // The lookup tries the package of the Context's class first, then the app package name.
        // getIdentifier returns 0 when no such resource exists.
        var plugins: Int = context.resources.getIdentifier("flutter", "xml", context.javaClass.getPackage()?.name)
        if (plugins == 0) {
            plugins = context.resources.getIdentifier("flutter", "xml", context.packageName)
            if (plugins == 0) {
                Log.e(TAG, "res/xml/flutter.xml is missing!")
                return
            }
        }
        val xml: XmlResourceParser = context.resources.getXml(plugins)
        try {
            parse(xml)
        } finally {
            // Closing in finally releases the resource parser even if parsing throws.
            xml.close()
        }
    }

    private fun parse(xml: XmlPullParser) {
        // Starting at -1 means the first pass matches no branch and only calls next(), which moves
        // past the document start.
        var eventType: Int = -1
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    handleStartTag(xml)
                }
                XmlPullParser.END_TAG -> {
                    handleEndTag(xml)
                }
            }
            try {
                eventType = xml.next()
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleStartTag(xml: XmlPullParser) {
        val currentTag = xml.name
        if ("feature" == currentTag) {
            insideFeature = true
            clsName = xml.getAttributeValue(null, "name")
        } else if (insideFeature && "param" == currentTag) {
            paramType = xml.getAttributeValue(null, "name")
            // Other param names are recorded in paramType but do not set the class.
            if ("package" == paramType || "android-package" == paramType) {
                cls = xml.getAttributeValue(null, "value")
            }
        }
    }

    private fun handleEndTag(xml: XmlPullParser) {
        val currentTag = xml.name
        if ("feature" == currentTag) {
            // If the feature had no package param, cls still holds its reset value from the
            // previous feature's end.
            pluginEntries[clsName] = PluginEntry(clsName, cls)
            // These resets keep values from leaking into the next feature.
            clsName = ""
            cls = ""
            insideFeature = false
        }
    }

    companion object {
        private const val TAG: String = "FlutterXmlParser"
    }
}
