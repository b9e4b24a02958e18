package app.util

// Evaluates the params for a frame with the flag set.
class FloatParamFunction(private val params: Array<FloatParam>) : (FrameState, Float) -> Any? {
    /**
     * Lets callers pick the flag by class instead of passing a boolean at each call.
     */
    override fun invoke(state: FrameState, channel: Float): Any? =
        Interpolator.evaluate(state, true, params, channel)
}

// Evaluates the params for a frame with the flag cleared.
class DuoFloatParamFunction(private val params: Array<FloatParam>) : (FrameState, Float) -> Any? {
    override fun invoke(state: FrameState, channel: Float): Any? =
        Interpolator.evaluate(state, false, params, channel)
}
