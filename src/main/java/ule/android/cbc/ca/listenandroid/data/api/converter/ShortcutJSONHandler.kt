/*
 * Reads a JSON document whose data array lists app shortcuts and maps each element to a Shortcut,
 * field by field.
 */
package ule.android.cbc.ca.listenandroid.data.api.converter

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream
import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

object ShortcutJSONHandler {

    private val TAG = ShortcutJSONHandler::class.java.simpleName

    /**
     * Only JSON syntax errors are caught and logged. Other I/O failures from reading the stream
     * propagate, which the annotation declares for Java callers.
     */
    @Throws(IOException::class)
    fun parseShortcutJsonData(inputStream: InputStream): List<Shortcut> {
        val mapper = ObjectMapper()
        val shortcuts: MutableList<Shortcut> = arrayListOf()
        try {
            val rootNode = mapper.readTree(inputStream)
            val shortcutNode = rootNode.at("/data")

            // A missing or non-array data key gives an empty list. Missing fields inside an
            // element read as 0 or default text instead of throwing.
            if (shortcutNode.isArray) {
                for (node in shortcutNode) {
                    shortcuts.add(
                        Shortcut(
                            shortcutId = node.at("/id").asInt(),
                            shortcutAction = node.at("/shortcutAction").asText(),
                            shortLabel = node.at("/shortLabel").asText(),
                            longLabel = node.at("/longLabel").asText(),
                            icon = node.at("/icon").asText(),
                            localUri = node.at("/localUri").asText(),
                            actionCount = node.at("/actionCount").asInt()
                        )
                    )
                }
            }
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.localizedMessage}")
        }

        // After a syntax error this list is empty, since readTree fails before any element is
        // added.
        return shortcuts
    }
}
