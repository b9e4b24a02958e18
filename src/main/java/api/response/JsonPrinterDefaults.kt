package api.response

import Pd.JsonFormat
import Pd.JsonPrinter
import Pd.PrinterOptions
import Pd.PrinterOptionsBuilder

abstract class JsonPrinterDefaults {

    companion object {
        @JvmField
        val printer: JsonPrinter

        init {
            // Starts from every default option, then forces three of them on.
            val from = JsonFormat.DEFAULT
            val builder = PrinterOptionsBuilder()
            val options = from.options
            builder.allowStructuredMapKeys = options.allowStructuredMapKeys
            builder.lenient = options.lenient
            builder.skipDefaults = options.skipDefaults
            builder.allowSpecialFloatingPointValues = options.allowSpecialFloatingPointValues
            val indent = options.indent
            builder.indent = indent
            builder.typeKey = options.typeKey
            builder.mode = options.mode
            builder.coerceValues = options.coerceValues
            builder.module = from.module
            // These three override the values just copied, whatever the defaults hold.
            builder.skipDefaults = true
            builder.allowSpecialFloatingPointValues = true
            builder.allowStructuredMapKeys = true
            // A custom indent is rejected in the default printing mode
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            printer = JsonPrinter(
                PrinterOptions(
                    builder.allowStructuredMapKeys,
                    builder.skipDefaults,
                    builder.allowSpecialFloatingPointValues,
                    builder.lenient,
                    builder.indent,
                    builder.typeKey,
                    builder.coerceValues,
                    builder.mode
                ),
                builder.module
            )
        }
    }
}
