/*
 * Builds one value on demand for the integer id given at construction: storage handlers chosen by
 * root, Shizuku and SDK level, shared singletons, a random number, reflected SQLiteDatabase
 * methods, and kotlinx.serialization serializers for record classes, their enums and maps. No
 * state is kept between calls, and callers must cast the Any? result to the type their id
 * produces. The file-level suppression and opt-in are what allow calls to internal serialization
 * APIs such as createSimpleEnumSerializer, ArrayListSerializer, LinkedHashMapSerializer and
 * SealedClassSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.batch

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import app.config.SignConfigSerializer
import app.config2.ConfigFileHandler
import app.config2.ShizukuConfigStore
import app.fileio.DexBrowserViewModel
import app.report.ApplicationRecord
import app.report.ApplicationSerializer
import app.report.Base64Operation
import app.report.Base64Serializer
import app.report.CipherMode
import app.report.ClickEvent
import app.report.ClickEventSerializer
import app.report.ClickEventType
import app.report.ClickEventTypeSerializer
import app.report.ClipboardRecord
import app.report.ClipboardSerializer
import app.report.CrashRecord
import app.report.CrashRecordSerializer
import app.report.DigestResult
import app.report.EncodingMode
import app.report.IntentRecord
import app.report.IntentRecordSerializer
import app.report.JsonRecord
import app.report.JsonRecordSerializer
import app.report.RecordBase
import app.report.RecordBase64
import app.report.RecordCompanionAData
import app.report.RecordCompanionASerializer
import app.report.RecordCompanionBData
import app.report.RecordCompanionBSerializer
import app.report.RecordCompanionCData
import app.report.RecordCompanionCSerializer
import app.report.RecordDebug
import app.report.RecordDebugSerializer
import app.report.RecordError
import app.report.RecordErrorSerializer
import app.report.RecordExit
import app.report.RecordExitSerializer
import app.report.RecordInfo
import app.report.RecordInfoSerializer
import app.report.RecordParam
import app.report.RecordParamReturn
import app.report.RecordParamReturnSerializer
import app.report.RecordParamSerializer
import app.report.RecordToast
import app.report.RecordTrace
import app.report.RecordTraceSerializer
import app.report.RecordType
import app.report.RecordWarning
import app.report.RecordWarningSerializer
import app.report.RecordWebLoadUrl
import app.report.SignatureSerializer
import app.report.ToastSerializer
import app.report.WebSerializer
import base.UnitValue
import callbacks.NullaryAction
import com.google.gson.u6e6u6d6u6e8
import core.AppCore
import database.SensorEventValue
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.json.JsonElementSerializer
import random.RandomHolder
import java.lang.reflect.Method
import kotlin.reflect.KClass

/** Deferred value providers; [id] selects which value [invoke] produces. */
class ServiceFactory(@JvmField val id: Int) : NullaryAction {

   /**
    * Each branch is an anonymous function that is called at once. Only the matching branch runs,
    * and nothing is cached, so calling invoke twice with id 7 builds two separate serializer
    * objects.
    */
   override fun invoke(): Any? = when (id) {
      // The result may be a ConfigFileHandler or a ShizukuConfigStore, so callers cannot assume
      // one concrete type.
      0 -> fun(): Any? {
         // Precedence matters here: root wins over Shizuku, and only when neither is available
         // does the SDK level pick the handler. API 30 and above gets mode 0, and older releases
         // get mode 1.
         return if (AppCore.hasRoot()) ConfigFileHandler(2)
         else if (AppCore.useShizuku()) ShizukuConfigStore()
         else if (Build.VERSION.SDK_INT >= 30) ConfigFileHandler(0)
         else ConfigFileHandler(1)
      }()

      // Ids 1 and 2 return the same shared instance.
      1 -> fun(): Any? {
         // The property is read on every call rather than captured when the factory is
         // constructed.
         return DexBrowserViewModel.instance
      }()

      2 -> fun(): Any? {
         return DexBrowserViewModel.instance
      }()

      // A new number is drawn on every call, so repeated calls with id 3 generally return
      // different values.
      3 -> fun(): Any? {
         // nextInt(0x7FFF0000) returns 0 to 0x7FFEFFFF, so the sum ranges from 0x10000 to
         // 0x7FFFFFFF. That keeps the result positive and clear of the lowest 65536 values without
         // overflowing Int.
         return 0x10000 + (RandomHolder.instance.random().nextInt(0x7FFF0000))
      }()

      4 -> fun(): Any? {
         return UnitValue.instance
      }()

      5 -> fun(): Any? {
         // Same selection as id 0. Both branches must be changed together to stay consistent.
         return if (AppCore.hasRoot()) ConfigFileHandler(2)
         else if (AppCore.useShizuku()) ShizukuConfigStore()
         else if (Build.VERSION.SDK_INT >= 30) ConfigFileHandler(0)
         else ConfigFileHandler(1)
      }()

      // Read through AppCore at call time, the same way ids 1 and 2 read their shared instance.
      6 -> fun(): Any? {
         return AppCore.packageManager
      }()

      // Pairs the shared sign-config element serializer with a list wrapper, so it decodes a list
      // of those entries.
      7 -> fun(): Any? {
         return ArrayListSerializer(SignConfigSerializer.instance)
      }()

      8 -> fun(): Any? {
         // Ids 8, 9 and 10 each build a new, equivalent serializer for a list of strings.
         return ArrayListSerializer(StringSerializer)
      }()

      9 -> fun(): Any? {
         return ArrayListSerializer(StringSerializer)
      }()

      10 -> fun(): Any? {
         return ArrayListSerializer(StringSerializer)
      }()

      11 -> fun(): Any? {
         // Stays null unless both the lookup and the access change succeed, and null is what
         // callers receive when this hidden method cannot be reached.
         var getThreadSessionReal: Method? = null
         runCatching {
            // The apply block runs before the assignment, so if the method exists but isAccessible
            // throws, the variable is never set and the branch returns null.
            getThreadSessionReal = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
               .apply { isAccessible = true }
         }
         return getThreadSessionReal
      }()

      // Looks up a beginTransaction overload taking int, SQLiteTransactionListener, int and
      // CancellationSignal on the return type of the method held by the lazy value.
      12 -> fun(): Any? {
         return runCatching {
            // Reading value here triggers the lazy initialisation. A null method, a null return
            // type, a missing overload or any exception all collapse to null through getOrNull.
            SensorEventValue.lazyMethod.value
               .run { if (this == null) null else returnType?.getDeclaredMethod("beginTransaction", Int::class.javaPrimitiveType, SQLiteTransactionListener::class.java, Int::class.javaPrimitiveType, CancellationSignal::class.java) }
         }.getOrNull()
      }()

      13 -> fun(): Any? {
         // Ids 13 to 17 each return the result of a different JsonElementSerializer accessor.
         return JsonElementSerializer.`ۥۡ۬ۥ`()
      }()

      14 -> fun(): Any? {
         return JsonElementSerializer.`ۦۖۨ`()
      }()

      15 -> fun(): Any? {
         return JsonElementSerializer.`ۦۖ۬`()
      }()

      16 -> fun(): Any? {
         return JsonElementSerializer.`ۦۖ۠`()
      }()

      17 -> fun(): Any? {
         return JsonElementSerializer.`ۦۖۢ`()
      }()

      // Ids 18, 19 and 20 each construct a new instance of the same class.
      18 -> fun(): Any? {
         return u6e6u6d6u6e8()
      }()

      19 -> fun(): Any? {
         return u6e6u6d6u6e8()
      }()

      20 -> fun(): Any? {
         return u6e6u6d6u6e8()
      }()

      21 -> fun(): Any? {
         // The serial name is written into encoded data. Changing it, or reordering the enum
         // constants, affects compatibility with stored values.
         return createSimpleEnumSerializer("me.galriZo.data.record.RecordType", RecordType.values())
      }()

      22 -> fun(): Any? {
         // Bound to the main looper, so posted work always runs on the UI thread no matter which
         // thread calls invoke.
         return Handler(Looper.getMainLooper())
      }()

      23 -> fun(): Any? {
         // The two arrays are matched by position, so the serializer at each index must handle the
         // subclass at that index. For example, DigestResult at index 6 pairs with
         // SignatureSerializer at index 6. Both arrays hold 22 entries and must be edited
         // together.
         val subclasses = arrayOf<KClass<out RecordBase>>(
            ApplicationRecord::class, RecordBase64::class, ClickEventType::class, ClickEvent::class,
            ClipboardRecord::class, CrashRecord::class, DigestResult::class, IntentRecord::class,
            JsonRecord::class, RecordCompanionAData::class, RecordCompanionBData::class,
            RecordCompanionCData::class, RecordDebug::class, RecordError::class, RecordExit::class,
            RecordInfo::class, RecordParam::class, RecordParamReturn::class, RecordToast::class,
            RecordTrace::class, RecordWarning::class, RecordWebLoadUrl::class,
         )
         // SealedClassSerializer requires both arrays to be the same size and throws
         // IllegalArgumentException otherwise.
         val serializers = arrayOf<KSerializer<*>>(
            ApplicationSerializer.instance, Base64Serializer.instance, ClickEventTypeSerializer.instance,
            ClickEventSerializer.instance, ClipboardSerializer.instance, CrashRecordSerializer.instance,
            SignatureSerializer.instance, IntentRecordSerializer.instance, JsonRecordSerializer.instance,
            RecordCompanionASerializer.instance, RecordCompanionBSerializer.instance,
            RecordCompanionCSerializer.instance, RecordDebugSerializer.instance, RecordErrorSerializer.instance,
            RecordExitSerializer.instance, RecordInfoSerializer.instance, RecordParamSerializer.instance,
            RecordParamReturnSerializer.instance, ToastSerializer.instance, RecordTraceSerializer.instance,
            RecordWarningSerializer.instance, WebSerializer.instance,
         )
         // The concrete type in encoded data is marked by each subclass serializer's own serial
         // name. Construction fails if two subclasses share a serial name.
         return SealedClassSerializer(
            "me.galriZo.data.record.Record",
            RecordBase::class,
            subclasses,
            serializers,
            emptyArray<Annotation>(),
         )
      }()

      // This follows the same pattern as id 21, with the descriptor listing the constants in
      // values() order.
      24 -> fun(): Any? {
         return createSimpleEnumSerializer("me.galriZo.data.record.Base64Operation", Base64Operation.values())
      }()

      25 -> fun(): Any? {
         // Map keys use the enum serializer, and LinkedHashMapSerializer preserves entry order
         // when decoding. Ids 26, 28 and the fallback build an identical serializer.
         return LinkedHashMapSerializer(
            createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", EncodingMode.values()),
            StringSerializer,
         )
      }()

      // Builds the same serializer as id 25, as a new object on each call.
      26 -> fun(): Any? {
         return LinkedHashMapSerializer(
            createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", EncodingMode.values()),
            StringSerializer,
         )
      }()

      // Descriptors match on the serial name string given here, not on the Kotlin class name
      // CipherMode.
      27 -> fun(): Any? {
         return createSimpleEnumSerializer("me.galriZo.data.record.RecordCipherMode", CipherMode.values())
      }()

      // Builds the same serializer as ids 25 and 26.
      28 -> fun(): Any? {
         return LinkedHashMapSerializer(
            createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", EncodingMode.values()),
            StringSerializer,
         )
      }()

      else -> fun(): Any? {
         // Any id not matched above, including negative ones, lands here instead of throwing. An
         // unexpected id therefore produces a map serializer rather than an error.
         return LinkedHashMapSerializer(
            createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", EncodingMode.values()),
            StringSerializer,
         )
      }()
   }
}
