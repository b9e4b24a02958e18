/*
 * Reads a wrapped source's get() result as a Number and converts it to Float. Two adapters are
 * equal, and hash alike, when they hold equal sources.
 */
package app.ui.menu

import kotlin.jvm.internal.FunctionAdapter

internal class FloatSupplierAdapter(
    val floatSource: Ed.i_2
) : FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is FloatSupplierAdapter && other is FunctionAdapter) {
            return this.floatSource == (other as FunctionAdapter).functionDelegate
        } else {
            return false
        }
    }

    override val functionDelegate: Function<*>
        get() = floatSource

    override fun hashCode(): Int {
        return floatSource.hashCode()
    }

    val value: Float
        get() {
            // Throws ClassCastException if get() returns a non-Number.
            return (floatSource.get() as Number).toFloat()
        }
}
