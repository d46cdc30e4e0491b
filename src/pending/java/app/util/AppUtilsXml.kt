/*
 * Recursively serializes an XML tree into out, using sb as a shared indent buffer that grows on
 * the way into a node and shrinks on the way out. Documents write their declaration and then their
 * children. Elements write an opening tag with an optional namespace prefix and their attributes,
 * then their children, then a closing or self-closing tag. Text nodes are cut to the room that is
 * left. Any other node is appended in its string form. isFull is checked before each step, so a
 * full buffer stops further output at every level.
 */
package app.util

import util.iter.NonNullListIterator
import app.xml.Document
import app.xml.Node
import app.xml.TextNode
import app.xml.XmlElement

// AppUtils' XML printer (app/xml/Node.toString calls it as AppUtils.appendTree); it waits here
// with the app.xml model it prints.
public fun AppUtils.Companion.appendNode(sb: StringBuilder, out: StringBuilder, node: Node?) {
    // Every branch checks the cap again, since children appended earlier may have filled
    // the buffer.
    if (isFull(out)) return

    // Node types are tested in turn, so a node matching none of them, other than null, falls
    // through to the last branch.
    if (node is Document) {
        if (!isFull(out)) {
            var indent = ""
            var hasChildren = false
            
            // The indent buffer grows by one space per level up to 10 characters, and the
            // closing step removes one, so deeper nesting than that keeps the same indent.
            if (sb.length > 1) {
                if (sb.length != 0) {
                    if (sb.length > 1) indent = sb.toString()
                    if (sb.length < 10) sb.append(' ')
                }
                out.append(indent)
            }

            val declaration = node.declaration
            // The declaration is written only when it has a string or boolean value, so a document
            // without one begins with its first child.
            if (declaration.stringValue != null || declaration.booleanValue != null) {
                out.append(declaration.toString())
            }

            val iterator = NonNullListIterator(node)
            while (iterator.hasNext() && !isFull(out)) {
                hasChildren = true
                // Children share the same sb and out, so each level sees the indent its parent
                // widened, and they write into one buffer.
                appendNode(sb, out, iterator.next() as Node)
            }

            // Removes the space added on entry so the caller's level is restored; a single
            // character is never removed.
            val finalIndent = if (sb.length != 0) {
                if (sb.length > 1) sb.deleteCharAt(sb.length - 1)
                sb.toString()
            } else ""

            // The closing indent is written only if at least one child was visited.
            if (hasChildren) out.append(finalIndent)
        }
    } else if (node is XmlElement) {
        if (!isFull(out)) {
            var indent = ""
            var tagOpened = false
            
            if (sb.length != 0) {
                if (sb.length > 1) indent = sb.toString()
                if (sb.length < 10) sb.append(' ')
            }
            // Every element starts with the current indent before its opening bracket.
            out.append(indent)
            // Typography.less is '<'.
            out.append(Typography.less)

            var tagName = node.name
            val nsValue = node.namespace?.value
            if (nsValue != null) {
                // For example, a namespace value "a" and the name "item" give the tag <a:item.
                tagName = nsValue + ":" + tagName
            }

            // A null name is printed as the text null, both here and in the closing tag.
            val safeTagName = tagName ?: "null"
            out.append(safeTagName)

            // The cast throws if attributes is not a NonNullListIterator; each attribute is
            // written in its string form after a space.
            val attrsIterator = node.attributes as NonNullListIterator
            while (attrsIterator.hasNext() && !isFull(out)) {
                out.append(' ')
                out.append(attrsIterator.next())
            }

            // Stays true only while every child is a text node
            var onlyTextChildren = false
            val childrenIterator = NonNullListIterator(node)
            while (childrenIterator.hasNext()) {
                val child = childrenIterator.next() as Node
                // The '>' is written at the first child, so tagOpened also records that the
                // element has at least one child.
                if (!tagOpened) {
                    out.append(Typography.greater)
                    tagOpened = true
                    onlyTextChildren = true
                }
                if (onlyTextChildren) {
                    // Once a non-text child is seen the flag stays false, because it is only
                    // reassigned while still true.
                    onlyTextChildren = child is TextNode
                }

                // The check follows the '>', so an element with children always has its opening
                // tag finished.
                if (isFull(out)) break
                appendNode(sb, out, child)
            }

            val finalIndent = if (sb.length != 0) {
                if (sb.length > 1) sb.deleteCharAt(sb.length - 1)
                sb.toString()
            } else ""

            // An element with no children is written as a self-closing tag.
            if (tagOpened) {
                // Text-only content closes on the same line, as in <a>hi</a>; element children put
                // the indent before the closing tag.
                if (!onlyTextChildren) {
                    out.append(finalIndent)
                }
                out.append("</")
                out.append(safeTagName)
                out.append(Typography.greater)
            } else {
                out.append("/>")
            }
        }
    } else if (node is TextNode) {
        if (!isFull(out)) {
            val text = node.text ?: "null"
            // Text is cut to fit the 300-character cap and marked with " ...", so the
            // result can run a few characters past 300.
            val maxLength = 300 - out.length
            if (maxLength > 0) {
                // Example: with out at 290 characters and a 25-character text, maxLength is 10, so
                // 10 characters plus " ..." are added and out reaches 304.
                out.append(if (maxLength < text.length) text.substring(0, maxLength).plus(" ...") else text)
            }
        }
    } else if (node != null) {
        // Other node types go through StringBuilder.append(Object), which writes their toString.
        out.append(node)
    }
}
