/*
 * Delegates to a holder node and to one ScrollableDelegateNode, switching between two holders and
 * keeping the delegate's parameters current. When dataSource is true the holder comes from
 * secondaryHolder, which is rebuilt from an observed local value; otherwise it comes from
 * primaryHolder. Attachment, layout direction changes, updateParams and observed-read changes all
 * end in ensureAttached and, where needed, a fresh update of the delegate.
 */
package app.deferred

import foundation.FlingHandler
import foundation.Orientation
import foundation.ScrollableDelegateNode
import foundation.ScrollableTarget
import interaction.InteractionSink
import modifier.ModifierNode
import node.DelegatableNode
import node.DelegatingNode
import node.LocalConsumerNode
import node.NodeUtils
import node.ObserverNode
import relocation.RelocationSpec
import units.LayoutDirection

class MeasureNode : DelegatingNode(), LocalConsumerNode, ObserverNode {
    var alignment: InteractionSink? = null
    var autoSize: Boolean = false
    var dataSource: Boolean = false
    var attachedNode: DelegatableNode? = null
    var ltrOrVertical: Boolean = false
    /**
     * Holds the last observed config; onObservedReadsChanged compares against it to skip
     * rebuilding when the value is unchanged.
     */
    var lastKey: HolderConfig? = null
    var useLocalSource: RelocationSpec? = null
    var secondaryHolder: DispatchHolder? = null
    var orientation: Orientation? = null
    var scaleMode: FlingHandler? = null
    var primaryHolder: DispatchHolder? = null
    var measureDelegate: ScrollableDelegateNode? = null
    var sizeMode: ScrollableTarget? = null

    override fun onAttach() {
        ltrOrVertical = computeLtrOrVertical()
        ensureAttached()
        // The delegate is created once; later attaches reuse it, and changes reach it through
        // update.
        if (measureDelegate == null) {
            val delegateNode = ScrollableDelegateNode(
                if (dataSource) secondaryHolder else primaryHolder,
                scaleMode,
                orientation,
                sizeMode,
                alignment,
                useLocalSource,
                autoSize,
                ltrOrVertical
            )
            delegate(delegateNode)
            measureDelegate = delegateNode
        }
    }

    override fun onDetach() {
        val attached = attachedNode
        if (attached != null) {
            // attachedNode is kept after undelegating, so ensureAttached on a later attach finds
            // it unattached and delegates it again.
            undelegate(attached)
        }
    }

    override fun onLayoutDirectionChange() {
        val newValue = computeLtrOrVertical()
        if (ltrOrVertical != newValue) {
            ltrOrVertical = newValue
            // Because the current values are passed, no holder re-delegation happens here; the
            // call only recomputes the flag and pushes it to the delegate.
            updateParams(
                primaryHolder,
                scaleMode,
                orientation,
                sizeMode,
                alignment,
                useLocalSource,
                dataSource,
                autoSize
            )
        }
    }

    fun ensureAttached() {
        val attached = attachedNode
        if (attached == null) {
            // Observing reads runs SwitchFunction kind 0 at once, which sets lastKey and
            // secondaryHolder before the holder is chosen below, and makes onObservedReadsChanged
            // fire when the local value changes.
            if (dataSource) {
                NodeUtils.observeReads(this, SwitchFunction(0, this))
            }
            val holder = if (dataSource) secondaryHolder else primaryHolder
            if (holder != null) {
                val holderNode = holder.node
                // A holder node that is already attached is not delegated, which leaves
                // attachedNode null.
                if (!holderNode.node.isAttached) {
                    delegate(holderNode)
                    attachedNode = holderNode
                    return
                }
            }
        } else if (!(attached as ModifierNode).node.isAttached) {
            delegate(attached)
        }
    }

    fun computeLtrOrVertical(): Boolean {
        val ltr = LayoutDirection.Ltr
        val direction = if (isAttached) NodeUtils.requireLayoutNode(this).layoutDirection else ltr
        val orientation = orientation
        // Returns true unless the direction is Rtl and the orientation is not Vertical: Rtl with
        // Horizontal gives false, and Rtl with Vertical gives true. Before attach, the direction
        // is taken as Ltr, so the result is true.
        return direction != LayoutDirection.Rtl || orientation == Orientation.Vertical
    }

    fun updateParams(
        holder: DispatchHolder?,
        scaleMode: FlingHandler?,
        orientation: Orientation?,
        sizeMode: ScrollableTarget?,
        alignment: InteractionSink?,
        useLocalSource: RelocationSpec?,
        dataSource: Boolean,
        autoSize: Boolean
    ) {
        this.sizeMode = sizeMode
        this.orientation = orientation
        var sourceChanged = false
        if (this.dataSource != dataSource) {
            this.dataSource = dataSource
            sourceChanged = true
        }
        var holderChanged = true
        if (primaryHolder != holder) {
            primaryHolder = holder
        } else {
            holderChanged = false
        }
        // && binds tighter than ||, so a changed primary holder forces a re-delegate only while
        // the primary holder is in use, but flipping dataSource always does; for example, if
        // dataSource stays true and a new holder arrives, the current attached node is kept.
        if (sourceChanged || holderChanged && !dataSource) {
            val attached = attachedNode
            if (attached != null) {
                undelegate(attached)
            }
            attachedNode = null
            ensureAttached()
        }
        this.autoSize = autoSize
        this.scaleMode = scaleMode
        this.alignment = alignment
        this.useLocalSource = useLocalSource
        val newValue = computeLtrOrVertical()
        ltrOrVertical = newValue
        val delegateNode = measureDelegate
        if (delegateNode != null) {
            delegateNode.update(
                if (this.dataSource) secondaryHolder else primaryHolder,
                scaleMode,
                orientation,
                sizeMode,
                alignment,
                useLocalSource,
                autoSize,
                newValue
            )
        }
    }

    override fun onObservedReadsChanged() {
        val newKey = NodeUtils.currentValueOf(this, HolderLocals.localConfig) as HolderConfig?
        if (newKey != lastKey) {
            lastKey = newKey
            // Clearing secondaryHolder and attachedNode makes ensureAttached rerun the kind-0
            // read, which rebuilds the holder from the new config when dataSource is true.
            secondaryHolder = null
            val attached = attachedNode
            if (attached != null) {
                undelegate(attached)
            }
            attachedNode = null
            ensureAttached()
            measureDelegate?.update(
                if (dataSource) secondaryHolder else primaryHolder,
                scaleMode,
                orientation,
                sizeMode,
                alignment,
                useLocalSource,
                autoSize,
                ltrOrVertical
            )
        }
    }

    override fun shouldAutoInvalidate(): Boolean = false
}
