/*
 * Two function objects. The first emits each content lambda inside its own node on a NodeComposer,
 * or skips the rest when the changed bits say not to compose. The second finds the earliest
 * position from a start index where any listed string occurs and returns that position with the
 * matched string's length.
 */
package app.util

import f0.Composer
import f0.NodeComposer
import Q0.NodeActions
import v1.NodeUpdates

// Emits every content lambda inside its own node, or skips when nothing changed.
class ContentListFunction(private val contents: List<(Composer, Int) -> Unit>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val nodeComposer = composer as NodeComposer
        // Passes the low bit of changed and whether its low two bits differ from 2, so changed 2
        // gives (0, false) and changed 3 gives (1, true).
        if (nodeComposer.shouldCompose(changed and 1, (changed and 3) != 2)) {
            for (index in 0 until contents.size) {
                val content = contents[index]
                val keyHash = nodeComposer.keyHash.hashCode()
                val factory = NodeActions.factory
                nodeComposer.startNode()
                if (nodeComposer.inserting) {
                    nodeComposer.createNode(factory)
                } else {
                    nodeComposer.reuseNode()
                }
                val setKeyHash = NodeActions.setKeyHash
                // Writes the key hash only for a newly inserted node or when the stored value no
                // longer equals it.
                if (nodeComposer.inserting || nodeComposer.currentValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
                }
                content(nodeComposer, 0)
                // Closes the node opened by startNode above, so each content gets exactly one
                // start and end pair.
                nodeComposer.endNode(true)
            }
        } else {
            nodeComposer.skipRemaining()
        }
    }
}

// Finds the first of the strings from a start index; yields (index, length of the match).
class StringMatchFunction(private val strings: List<String>) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(string: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val match: Pair<Int, String>?
        if (strings.size == 1) {
            val string2 = strings.single()
            val index = string.indexOf(string2, startIndex)
            match = if (index < 0) null else Pair(index, string2)
        } else {
            var indexBoundStart: Int = startIndex
            if (indexBoundStart < 0) {
                indexBoundStart = 0
            }
            // A negative start is clamped to 0 only on this path; with an empty list every
            // position fails and the result is null.
            match = easySearch(text = string, start = indexBoundStart)
        }
        // Turns the matched string into its length, so ab found at 4 becomes (4, 2).
        return match?.let { Pair(it.first, it.second.length) }
    }

    private fun easySearch(text: CharSequence, start: Int): Pair<Int, String>? {
        // Tries positions in order and takes the first string in list order at each, so the
        // earliest position wins: [b, ab] on xab gives (1, 2). The range includes text.length, so
        // an empty string can still match there.
        for (index in start..text.length) {
            strings.firstOrNull { string ->
                when (text) {
                    is String ->
                        string.regionMatches(
                            thisOffset = 0,
                            other = text,
                            otherOffset = index,
                            length = string.length,
                            ignoreCase = false
                        )

                    else ->
                        string.regionMatches(
                            thisOffset = 0,
                            other = text,
                            otherOffset = index,
                            length = string.length,
                            ignoreCase = false
                        )
                }
            }
                ?.let { string ->
                    return Pair(index, string)
                }
        }
        return null
    }
}
