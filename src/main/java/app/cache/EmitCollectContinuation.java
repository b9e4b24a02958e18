/*
 * Resumption frame for TransformCollector.emit. On resume it stores the value, sets the sign bit
 * of label, and calls emit again with a null item and itself.
 */
package app.cache;

public final class EmitCollectContinuation extends Zb.c_2 {
    public final TransformCollector this$0;
    public Object result;
    public int label;

    public EmitCollectContinuation(TransformCollector collector, Xb.d_2 continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
