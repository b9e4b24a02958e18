/*
 * Resumption frame for ItemProcessor.process, with L$0 holding the ProcessItem across suspension.
 * On resume the value is stored, the sign bit of label is set, and process is called again with a
 * null item and this frame.
 */
package app.cache;

public final class ProcessContinuation extends Zb.c_2 {
    public final ItemProcessor this$0;
    public ProcessItem L$0;
    public Object result;
    public int label;

    public ProcessContinuation(ItemProcessor processor, Zb.c_2 continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
