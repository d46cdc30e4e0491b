/*
 * Dex files are built in the test with dexlib2's immutable classes and DexFileFactory, either
 * alone or zipped two at a time into an APK. They reach DexBrowserActivity through a faked
 * ACTION_OPEN_DOCUMENT result. The browser's list is read by adapter position, and each holder's
 * binding type decides which title view is read. Parsing and list updates finish through the main
 * looper, so every check after an action waits with waitFor. The first test also passes the
 * browser's result back into ConfigActivity to check the item it adds.
 */
package me.galriZo.feature.dexbrowser.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigItem
import browser.ItemActions
import clicks.DexBrowserSelectionDialog
import com.android.tools.smali.dexlib2.AccessFlags
import com.android.tools.smali.dexlib2.DexFileFactory
import com.android.tools.smali.dexlib2.HiddenApiRestriction
import com.android.tools.smali.dexlib2.Opcodes
import com.android.tools.smali.dexlib2.iface.Annotation
import com.android.tools.smali.dexlib2.iface.MethodImplementation
import com.android.tools.smali.dexlib2.iface.value.EncodedValue
import com.android.tools.smali.dexlib2.immutable.ImmutableClassDef
import com.android.tools.smali.dexlib2.immutable.ImmutableDexFile
import com.android.tools.smali.dexlib2.immutable.ImmutableField
import com.android.tools.smali.dexlib2.immutable.ImmutableMethod
import com.android.tools.smali.dexlib2.immutable.ImmutableMethodParameter
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.galriZo.R
import me.galriZo.databinding.ItemDexBrowserMemberRowBinding
import me.galriZo.databinding.ItemDexBrowserRowBinding
import me.galriZo.databinding.ItemDexBrowserSectionBinding
import me.galriZo.feature.config.ui.ConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The dex browser from the config editor: a dex file made here (two classes in two packages) is
 * opened through the document picker, its packages, class, fields and methods are shown, and a
 * picked method goes back to the editor as a new item; an APK with two dex files asks which to
 * read, and a file that is no dex shows the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DexBrowserTest {
    /**
     * Created when the test instance is built, so DexFileFactory and the zip writer can write into
     * it.
     */
    private val dir = File(RuntimeEnvironment.getApplication().filesDir, "dex_test").apply { mkdirs() }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * One class with one field and one method, superclass java.lang.Object, no interfaces, no
     * source file and no annotations.
     */
    private fun classDef(type: String, method: ImmutableMethod, field: ImmutableField) = ImmutableClassDef(
        type, AccessFlags.PUBLIC.value, "Ljava/lang/Object;", listOf<String>(), null,
        setOf<Annotation>(), listOf(field), listOf(method),
    )

    /**
     * NATIVE is added to every method, because a dex method without code must be abstract or
     * native, and no implementation is given. The typed nulls select the constructor overload.
     */
    private fun method(owner: String, name: String, params: List<String>, returnType: String, flags: Int) = ImmutableMethod(
        owner, name, params.map { ImmutableMethodParameter(it, setOf<Annotation>(), null) }, returnType,
        flags or AccessFlags.NATIVE.value, setOf<Annotation>(), setOf<HiddenApiRestriction>(), null as MethodImplementation?,
    )

    /**
     * The field has no initial value and no annotations.
     */
    private fun field(owner: String, name: String, type: String, flags: Int) =
        ImmutableField(owner, name, type, flags, null as EncodedValue?, setOf<Annotation>(), setOf<HiddenApiRestriction>())

    /**
     * Descriptors: check takes an int (I) and a String and returns boolean (Z); count is an int.
     */
    private val checker = classDef(
        "Lcom/example/demo/Checker;",
        method("Lcom/example/demo/Checker;", "check", listOf("I", "Ljava/lang/String;"), "Z", AccessFlags.PUBLIC.value),
        field("Lcom/example/demo/Checker;", "count", "I", AccessFlags.PRIVATE.value),
    )

    /**
     * Util sits in a second package and has a static void help() and a static String NAME.
     */
    private val util = classDef(
        "Lorg/sample/Util;",
        method("Lorg/sample/Util;", "help", listOf(), "V", AccessFlags.PUBLIC.value or AccessFlags.STATIC.value),
        field("Lorg/sample/Util;", "NAME", "Ljava/lang/String;", AccessFlags.PUBLIC.value or AccessFlags.STATIC.value),
    )

    private fun writeDex(file: File, vararg classes: ImmutableClassDef): File {
        // Writes both classes into one dex file with the default opcode set.
        DexFileFactory.writeDexFile(file.path, ImmutableDexFile(Opcodes.getDefault(), classes.toList()))
        return file
    }

    /** Opens the browser's document picker and answers it with [file]. */
    private fun pick(browser: DexBrowserActivity, file: File) {
        val toolbar = browser.binding.toolbar
        // The select action is found as a TextView child of the toolbar with the matching text;
        // single fails if there is no such child, or more than one.
        val select = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .single { it is TextView && it.text == browser.getString(R.string.dex_browser_select_file) }
        select.performClick()
        val request = shadowOf(browser).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        // The pick is answered with a file: Uri to the written file, so the browser reads it from
        // local storage.
        shadowOf(browser).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun holder(list: RecyclerView, position: Int): ItemActions.Holder {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as ItemActions.Holder
    }

    /**
     * The binding type decides which title to read. Any other binding is taken to be a member row,
     * and the cast throws if it is not.
     */
    private fun title(list: RecyclerView, position: Int): String = when (val binding = holder(list, position).binding) {
        is ItemDexBrowserRowBinding -> binding.titleView.text.toString()
        is ItemDexBrowserSectionBinding -> binding.titleView.text.toString()
        else -> (binding as ItemDexBrowserMemberRowBinding).titleView.text.toString()
    }

    @Test
    fun picksAMethodForTheConfigEditor() {
        val dex = writeDex(File(dir, "demo.dex"), checker, util)
        val editor = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        editor.binding.dexBrowser.performClick()
        val start = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(DexBrowserActivity::class.java.name, start.component!!.className)
        val browser = Robolectric.buildActivity(DexBrowserActivity::class.java, start).setup().get()
        // Before any file is picked, the empty view shows the tip to select a source.
        assertEquals(browser.getString(R.string.dex_browser_select_source_tip), browser.binding.emptyText.text.toString())

        pick(browser, dex)
        val list = browser.binding.itemList
        // Two rows, one per package, shown with dots instead of the descriptor's slashes.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("com.example.demo", title(list, 0))
        assertEquals("org.sample", title(list, 1))

        // The package opens to its class, the class to its fields and methods.
        holder(list, 0).itemView.performClick()
        // Opening com.example.demo inserts Checker at position 1, giving three rows.
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals("Checker", title(list, 1))
        holder(list, 1).itemView.performClick()
        // Traced: package, Checker, fields header, count, methods header, check, org.sample gives
        // seven rows, with the headers at 2 and 4.
        waitFor { list.adapter!!.itemCount == 7 }
        assertEquals(browser.getString(R.string.dex_browser_fields), title(list, 2))
        assertEquals("count: int", title(list, 3))
        assertEquals(browser.getString(R.string.dex_browser_methods), title(list, 4))
        // The parameter and return descriptors are shown as Java type names.
        assertEquals("check(int, java.lang.String): boolean", title(list, 5))

        // The method's details, confirmed: RESULT_OK with the class and the method.
        holder(list, 5).itemView.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Confirming in the method's detail sheet sets the result and finishes the browser.
        sheet.findViewById<View>(R.id.confirm_button)!!.performClick()
        assertTrue(browser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
        val result = shadowOf(browser).resultIntent
        assertEquals("com.example.demo.Checker", result.getStringExtra("className"))

        // The editor adds it as an item.
        shadowOf(editor).receiveResult(start, Activity.RESULT_OK, result)
        // The editor adds a mode 0 item with the params joined by a comma without spaces and the
        // remark from dex browser.
        assertEquals(
            listOf(ConfigItem(mode = 0, className = "com.example.demo.Checker", method = "check", params = "int,java.lang.String", remark = "from dex browser")),
            editor.items,
        )
    }

    @Test
    fun apkWithTwoDexFilesAsksWhichAndNoDexShowsTheError() {
        val apk = File(dir, "demo.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            for ((name, classDef) in listOf("classes.dex" to checker, "classes2.dex" to util)) {
                zip.putNextEntry(ZipEntry(name))
                // Each class is written to its own dex file, and those bytes become one zip entry,
                // classes.dex or classes2.dex.
                zip.write(writeDex(File(dir, name), classDef).readBytes())
                zip.closeEntry()
            }
        }
        val browser = Robolectric.buildActivity(DexBrowserActivity::class.java).setup().get()
        pick(browser, apk)
        // Two dex entries make the browser ask through the sheet tagged DexSelectionBottomSheet.
        waitFor { browser.supportFragmentManager.findFragmentByTag("DexSelectionBottomSheet")?.isResumed == true }
        val sheet = browser.supportFragmentManager.findFragmentByTag("DexSelectionBottomSheet") as DexBrowserSelectionDialog
        waitFor { sheet.binding.recyclerView.adapter!!.itemCount == 2 }
        // The count shows 2 before anything is touched, so both entries start selected.
        assertEquals(browser.getString(R.string.dex_browser_select_dialog_selected_count, 2), sheet.binding.selectedCountView.text.toString())
        sheet.binding.confirmButton.performClick()
        val list = browser.binding.itemList
        // Both dex files are read together, so org.sample from classes2.dex appears at position 1
        // next to com.example.demo.
        waitFor { list.adapter!!.itemCount == 2 && list.visibility == View.VISIBLE }
        assertEquals("org.sample", title(list, 1))

        // A file that is no dex file.
        pick(browser, File(dir, "notes.dex").apply { writeText("no dex here") })
        waitFor { browser.binding.errorText.visibility == View.VISIBLE }
        // Only the part of the error format around an empty message is compared, so the check does
        // not depend on the parser's wording.
        assertTrue(browser.binding.errorText.text.startsWith(browser.getString(R.string.dex_browser_error_format, "")))
    }
}
