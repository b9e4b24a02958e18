/*
 * Wraps either its own MutableBuffer or a given BufferView behind MutableCollection, choosing the
 * path for every call by checking which one the delegate holds. Size, contains and iteration go to
 * whichever is held. add, remove, clear, removeAll and retainAll go to the buffer and throw
 * UnsupportedOperationException for a view.
 */
package app.util

import ic.FlowBuilder
import java.util.function.Predicate
import l0.BufferIteratorAdapter
import w.BufferIterator
import w.BufferSequence
import w.BufferView
import w.MutableBuffer

// Either a mutable collection backed by its own buffer, or a read-only view of a parent buffer.
class WrappedCollection : MutableCollection<Any?> {

    /**
     * Set once by a constructor to a MutableBuffer or a BufferView; the read methods cast anything
     * that is not a MutableBuffer to BufferView, which holds because only these two constructors
     * assign it.
     */
    private val delegate: Any

    constructor() {
        delegate = MutableBuffer(6)
    }

    /**
     * Keeps the given view reference itself, so this instance is read-only and reads go straight
     * to that view.
     */
    constructor(parent: BufferView) {
        delegate = parent
    }

    override fun add(element: Any?): Boolean {
        return when (delegate) {
            is MutableBuffer -> delegate.add(element)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun clear() {
        when (delegate) {
            is MutableBuffer -> delegate.clear()
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun remove(element: Any?): Boolean {
        return when (delegate) {
            is MutableBuffer -> delegate.remove(element)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        return when (delegate) {
            is MutableBuffer -> delegate.removeAll(elements)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return when (delegate) {
            is MutableBuffer -> delegate.retainAll(elements)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun contains(element: Any?): Boolean {
        return when (delegate) {
            is MutableBuffer -> delegate.contains(element)
            else -> (delegate as BufferView).contains(element)
        }
    }

    /**
     * Checks each element with contains and stops at the first missing one; an empty argument
     * gives true.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean =
        when (delegate) {
            is MutableBuffer -> elements.all { delegate.contains(it) }
            else -> elements.all { (delegate as BufferView).contains(it) }
        }

    override fun isEmpty(): Boolean =
        when (delegate) {
            is MutableBuffer -> delegate.size == 0
            else -> (delegate as BufferView).isEmpty()
        }

    /**
     * The buffer path adapts a BufferIterator over the buffer; the view path builds an iterator
     * from a BufferSequence given this collection rather than the view.
     */
    override fun iterator(): MutableIterator<Any?> =
        when (delegate) {
            is MutableBuffer -> BufferIteratorAdapter(BufferIterator(delegate))
            else -> FlowBuilder.buildIterator(BufferSequence(this, null))
        }

    override val size: Int
        get() =
            when (delegate) {
                is MutableBuffer -> delegate.size
                else -> (delegate as BufferView).size
            }

    override fun removeIf(filter: Predicate<in Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
