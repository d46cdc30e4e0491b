package export

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The plugin's AndroidManifest.xml in Android's binary XML form: a string pool, the resource ids
 * of the android: attributes, and the elements. Attribute values are plain (strings, ints,
 * booleans), so the plugin needs no resource table.
 */
class BinaryManifest {
    /** An android: attribute ([id] its framework resource id), or a plain one when [id] is 0. */
    class Attr(val name: String, val id: Int, val type: Int, val value: Any)

    private class Element(val name: String, val attrs: List<Attr>, val children: List<Element>)

    private val strings = ArrayList<String>()

    private fun index(s: String): Int {
        val i = strings.indexOf(s)
        if (i >= 0) return i
        strings.add(s)
        return strings.size - 1
    }

    fun encode(packageName: String, versionCode: Int, versionName: String, label: String): ByteArray {
        val manifest = Element(
            "manifest",
            listOf(
                Attr("versionCode", 0x0101021b, TYPE_INT_DEC, versionCode),
                Attr("versionName", 0x0101021c, TYPE_STRING, versionName),
                Attr("package", 0, TYPE_STRING, packageName),
            ),
            listOf(
                Element(
                    "uses-sdk",
                    listOf(
                        Attr("minSdkVersion", 0x0101020c, TYPE_INT_DEC, 26),
                        Attr("targetSdkVersion", 0x01010270, TYPE_INT_DEC, 34),
                    ),
                    emptyList()
                ),
                Element(
                    "application",
                    listOf(
                        Attr("label", 0x01010001, TYPE_STRING, label),
                        Attr("hasCode", 0x0101000c, TYPE_INT_BOOLEAN, false),
                    ),
                    emptyList()
                ),
            )
        )
        // The names that carry a resource id come first in the pool, in the order of the id map.
        val withIds = ArrayList<Attr>()
        collect(manifest, withIds)
        withIds.sortBy { it.id }
        withIds.forEach { index(it.name) }
        val prefix = index("android")
        val uri = index(ANDROID_NS)

        val body = ByteArrayOutputStream()
        body.write(chunk(0x0100, 0x10, ints(1, -1, prefix, uri)))
        writeElement(body, manifest, uri)
        body.write(chunk(0x0101, 0x10, ints(1, -1, prefix, uri)))

        val ids = ints(*withIds.map { it.id }.toIntArray())
        val out = ByteArrayOutputStream()
        out.write(stringPool())
        out.write(chunk(0x0180, 8, ids))
        out.write(body.toByteArray())
        return chunk(0x0003, 8, out.toByteArray())
    }

    private fun collect(element: Element, into: MutableList<Attr>) {
        element.attrs.filterTo(into) { it.id != 0 && into.none { other -> other.name == it.name } }
        element.children.forEach { collect(it, into) }
    }

    private fun writeElement(out: ByteArrayOutputStream, element: Element, uri: Int) {
        val name = index(element.name)
        // Attributes with ids go first, sorted by id, as the framework looks them up in that order.
        val attrs = element.attrs.sortedWith(compareBy({ it.id == 0 }, { it.id }))
        val start = ByteBuffer.allocate(20 + 20 * attrs.size).order(ByteOrder.LITTLE_ENDIAN)
        start.putInt(-1).putInt(name)
        start.putShort(20).putShort(20).putShort(attrs.size.toShort())
        start.putShort(0).putShort(0).putShort(0)
        for (attr in attrs) {
            start.putInt(if (attr.id != 0) uri else -1).putInt(index(attr.name))
            val raw = if (attr.type == TYPE_STRING) index(attr.value as String) else -1
            val data = when (attr.value) {
                is String -> raw
                is Boolean -> if (attr.value) -1 else 0
                else -> attr.value as Int
            }
            start.putInt(raw).putShort(8).put(0).put(attr.type.toByte()).putInt(data)
        }
        out.write(chunk(0x0102, 0x10, ints(1, -1) + start.array()))
        element.children.forEach { writeElement(out, it, uri) }
        out.write(chunk(0x0103, 0x10, ints(1, -1, -1, name)))
    }

    private fun stringPool(): ByteArray {
        val data = ByteArrayOutputStream()
        val offsets = IntArray(strings.size)
        strings.forEachIndexed { i, s ->
            offsets[i] = data.size()
            data.write(shortLe(s.length))
            data.write(s.toByteArray(Charsets.UTF_16LE))
            data.write(shortLe(0))
        }
        while (data.size() % 4 != 0) data.write(0)
        val header = ints(strings.size, 0, 0, 28 + 4 * strings.size, 0)
        return chunk(0x0001, 28, header + ints(*offsets) + data.toByteArray())
    }

    private fun chunk(type: Int, headerSize: Int, content: ByteArray): ByteArray {
        val buffer = ByteBuffer.allocate(8 + content.size).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(type.toShort()).putShort(headerSize.toShort()).putInt(8 + content.size).put(content)
        return buffer.array()
    }

    private fun ints(vararg values: Int): ByteArray {
        val buffer = ByteBuffer.allocate(4 * values.size).order(ByteOrder.LITTLE_ENDIAN)
        values.forEach { buffer.putInt(it) }
        return buffer.array()
    }

    private fun shortLe(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte())

    companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        const val TYPE_STRING = 0x03
        const val TYPE_INT_DEC = 0x10
        const val TYPE_INT_BOOLEAN = 0x12
    }
}
