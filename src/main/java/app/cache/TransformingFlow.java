/*
 * Flow that applies a transform when it is collected. Each collect wraps the downstream collector
 * and the transform in a new TransformCollector and collects the upstream flow into it. Nothing
 * runs until collection, and every collection gets its own collector.
 */
package app.cache;

public final class TransformingFlow implements Bd.i_2 {
    public final int kind;
    public final Bd.d0_2 $this_transform;
    public final app.transform.FlowTransform $transform;

    public TransformingFlow(Bd.d0_2 flow, app.transform.FlowTransform transform, int kind) {
        this.kind = kind;
        this.$this_transform = flow;
        this.$transform = transform;
    }

    @Override
    public final Object collect(Bd.j_2 flowCollector, Xb.d_2 continuation) {
        // Kind 0 builds the collector in mode 1, and any other kind uses mode 2.
        switch (this.kind) {
            case 0:
                TransformCollector collector = new TransformCollector(flowCollector, this.$transform, 1);
                return this.$this_transform.collect(collector, continuation);
            default:
                TransformCollector collector2 = new TransformCollector(flowCollector, this.$transform, 2);
                return this.$this_transform.collect(collector2, continuation);
        }
    }
}
