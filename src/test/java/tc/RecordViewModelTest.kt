package tc

import android.os.Looper
import app.config.ConfigItem
import app.report.*
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Every kind of record goes through the record JSON (the "type" key names the kind) and comes out
 * as detail rows with its type first.
 */
@RunWith(RobolectricTestRunner::class)
class RecordViewModelTest {
    @Test
    fun everyRecordKindDecodesAndShowsItsType() {
        val values = mapOf(EncodingMode.ToString to "v", EncodingMode.Hex to "")
        val records = listOf(
            ApplicationRecord("a.App"), RecordBase64(Base64Operation.Decode, values, values, "s"),
            CryptoRecord("AES", CipherMode.Encrypt, values, null, values, values, "s"),
            ClickEvent("Button", "a.L", null, listOf("OK"), "s"), ClipboardRecord(true, "c", "s"),
            CrashRecord("main", "s"), TextRecord(RecordDialogOption.Record, listOf("t"), "s"),
            RecordError(ErrorType.HookFailed, ConfigItem(className = "a.B"), "s"), RecordExit("finish", "s"),
            FieldValueRecord(values = values), FileRecord(IoOp.Read, "/p", null, "s"), MacRecord("HmacSHA1", null, values, values, "s"),
            IntentRecord("p", "a.C", "act", "d", listOf(IntentExtra("String", "k", values))),
            JsonRecord(JsonType.ToJson, mapOf("k" to "v"), "s"), DigestRecord("MD5", values, values, "s"),
            RecordParam("a.B", "m", paramValues = listOf(values)), RecordParamReturn("a.B", "m", paramValues = listOf(values), returnValue = values),
            MessageRecord(RecordPopupOption.BlockId, listOf("t"), "s"), ReturnRecord("a.B", "m", returnValue = values),
            SignatureRecord(md5 = "ab", stackDetail = "s"), RecordToast(listOf("t"), "s"), RecordWebLoadUrl("https://x", mapOf("h" to "1")),
        )
        val viewModel = RecordViewModel(RuntimeEnvironment.getApplication())
        for (record in records) {
            val json = Json.encodeToString(RecordBase.serializer(), record)
            val decoded = Json.decodeFromString(RecordBase.serializer(), json)
            assertEquals(json, record, decoded)
            viewModel.buildDetails(decoded)
            shadowOf(Looper.getMainLooper()).idle()
            val rows = viewModel.detailItems.value!!
            // Field values lead with their own title; the others with "Type".
            val first = if (record is FieldValueRecord) "Record" else "Type"
            assertEquals(json, first, rows.first().title)
            // Empty Base64/Hex values are left out.
            assertEquals(json, 0, rows.count { it.title.contains("Hex") })
        }
    }
}
