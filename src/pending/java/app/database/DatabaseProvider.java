/*
 * Gathers unrelated helpers behind several callback interfaces: lazily built singleton databases,
 * startup repair of the records database, a WebDAV multistatus parser, protocol-list encoding, a
 * floating-window slide animator, a sorted rule lookup, editor variable names chosen by type, and
 * surrounding-text deletion that widens to whole spans. getRecordDatabase runs deleteIfInvalid and
 * then deleteLegacyFts on the file before building, so a file that fails the column check is
 * discarded and leftover search tables and triggers are dropped before migrations run.
 * deleteSpanRange relies on the two private cursor movers to step over surrogate pairs. Several
 * interface methods do nothing or return fixed values.
 */
package app.database;

import http.HttpResponse;
import app.data.types.Protocol;
import app.data.types.ResponseBody;
import app.editor.ByteReader;
import app.state.Placement;
import storage.DatabaseBuilder;
import storage.ResponseValidator;
import wrapper.Observer;
import wrapper.Token;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;

import text.TextSpan;

import dav.DavResource;

import bytes.ByteTable;

import callbacks.UnaryAction;

import com.thegrizzlylabs.sardineandroid.model.Multistatus;
import com.thegrizzlylabs.sardineandroid.model.Response;

import contracts.CallbackContract;

import serial.Serializer;

import config.ProviderArgs;

import hooks.Hook;

import id.ActivityHolder;

import providers.Provider;
import providers.ProviderFactory;

import impl.ProviderImpl;

import listeners.Listener;

import logging.Logger;

import motion.SnapUpdateListener;

import handlers.Handler;

import net.brimeza.HttpStatusException;

import buffers.Buffer;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.data.local.db.RecordDatabase;

import result.Failure;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import org.xml.sax.SAXException;

import collections.CollectionsHelper;
import collections.ListHelper;

/**
 * Implements several callback interfaces at once; the type field set at construction is read only
 * by getVariableNames.
 */
public class DatabaseProvider implements CallbackContract, Hook, ProviderFactory, Listener, Observer, Handler {
    /**
     * Volatile so a value published by one thread is seen by readers on other threads.
     */
    public static volatile DatabaseProvider instance;
    public final int type;


    
    /**
     * Returns the cached database when RecordDatabase.recordDatabase is already set; otherwise,
     * while holding this provider's monitor, repairs the file and builds a new one.
     */
    public synchronized RecordDatabase getRecordDatabase(Context context) {
        RecordDatabase recordDatabase = RecordDatabase.recordDatabase;
        if (recordDatabase != null) {
            return recordDatabase;
        }
        
        // The application context is used so the database is not tied to a shorter-lived context.
        Context appContext = context.getApplicationContext();
        
        // Order matters: the schema check runs first, and if it deletes the file, deleteLegacyFts
        // returns early because the file no longer exists.
        deleteIfInvalid(appContext);
        
        deleteLegacyFts(appContext);
        
        DatabaseBuilder builder = ActivityHolder.databaseBuilder(
            appContext,
            RecordDatabase.class,
            "records.db"
        );

        // Migrations one to four let the builder upgrade older files that passed the column check.
        builder.addMigrations(RecordDatabase.migration1, RecordDatabase.migration2, RecordDatabase.migration3, RecordDatabase.migration4);
        
        // Caching the built database in the static field makes later calls take the early return.
        return RecordDatabase.recordDatabase = (RecordDatabase) builder.build();
    }

    // Deletes the records database when its schema lacks the expected columns or cannot be read
    public static void deleteIfInvalid(Context appContext) {
        File dbFile = appContext.getDatabasePath("records.db");
        // A missing file is left alone.
        if (!dbFile.exists()) return;

        Object result;

        try {
            // Opened read-only so the check cannot alter the file; the finally block closes it
            // even when the column check throws.
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try {
                result = hasExpectedColumns(sqLiteDatabase);
            } finally {
                sqLiteDatabase.close();
            }
        } catch (Throwable e) {
            // Any failure, including a file that is not a database, is recorded as a Failure, then
            // treated as false below, which deletes the file.
            result = new Failure(e);
        }

        if (result instanceof Failure) {
            result = Boolean.FALSE;
        }

        if (!((Boolean) result).booleanValue()) {
            appContext.deleteDatabase("records.db");
        }
    }

    // Drops leftover full-text search objects; failures are ignored
    public static void deleteLegacyFts(Context appContext) {
        // Same early return as deleteIfInvalid, which also covers a file that method just deleted.
        File dbFile = appContext.getDatabasePath("records.db");
        if (!dbFile.exists()) {
            return;
        }

        try {
            // Opened read-write because the drops below change the schema.
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(
                dbFile.getPath(),
                null,
                SQLiteDatabase.OPEN_READWRITE
            );
            try {
                boolean hasFtsObjects = false;
                // Probes sqlite_master for any of the four table or trigger names; LIMIT 1 stops
                // at the first match.
                Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT 1\n" +
                        "FROM sqlite_master\n" +
                        "WHERE name IN (\n" +
                        "    'RecordEntityFts',\n" +
                        "    'record_entity_fts_ai',\n" +
                        "    'record_entity_fts_ad',\n" +
                        "    'record_entity_fts_au'\n" +
                        ")\n" +
                        "LIMIT 1", null);
                try {
                    if (cursor.moveToFirst()) {
                        hasFtsObjects = true;
                    }
                } finally {
                    cursor.close();
                }

                if (hasFtsObjects) {
                    // The lambda adapts execSQL to the UnaryAction that dropFtsObjects expects.
                    dropFtsObjects((sql) -> sqLiteDatabase.execSQL((String) sql));
                }
            } finally {
                sqLiteDatabase.close();
            }
        } catch (Throwable e) {
            // Ignore exception
        }
    }

    /**
     * Runs each DROP statement through execSql, the triggers before the table, and swallows
     * per-statement errors so one failure does not stop the rest; IF EXISTS makes a statement a
     * no-op when its object is already gone.
     */
    public static void dropFtsObjects(UnaryAction execSql) {
        List<String> statements = ListHelper.asList(new String[] {
            "DROP TRIGGER IF EXISTS record_entity_fts_ai",
            "DROP TRIGGER IF EXISTS record_entity_fts_ad",
            "DROP TRIGGER IF EXISTS record_entity_fts_au",
            "DROP TABLE IF EXISTS RecordEntityFts"
        });

        for (String statement : statements) {
            DatabaseProvider companion = RecordDatabase.Companion;
            try {
                execSql.invoke(statement);
            } catch (Throwable th2) {
                // Ignore exception
            }
        }
    }

    /**
     * Returns true only when RecordEntity exists and every column in the version's expected set is
     * present; extra columns are allowed. Example: a version 5 file lacking one column of
     * columnsV5 returns false.
     */
    public static boolean hasExpectedColumns(SQLiteDatabase database) throws IOException {
        Set<String> expectedColumns;
        // Files at user_version 5 or higher are checked against columnsV5, older ones against
        // columnsV4.
        if (database.getVersion() >= 5) {
            expectedColumns = RecordDatabase.columnsV5;
        } else {
            expectedColumns = RecordDatabase.columnsV4;
        }

        final Cursor cursor = database.rawQuery("PRAGMA table_info(`" + "RecordEntity" + "`)", null);
        try {
            if (cursor.getCount() == 0) {
                return false;
            }
            // The name column holds each column's name; a missing index means the result has an
            // unexpected shape.
            int index = cursor.getColumnIndex("name");
            if (index < 0) {
                return false;
            }
            Set<String> foundColumns = new LinkedHashSet<>();
            while (cursor.moveToNext()) {
                foundColumns.add(cursor.getString(index));
            }
            // An empty expected set accepts any existing table.
            if (expectedColumns.isEmpty()) {
                return true;
            }
            Iterator<String> it = expectedColumns.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (!foundColumns.contains(next)) {
                    
                    return false;
                }
            }

            return true;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same lazy singleton as getRecordDatabase, but without a repair step before building; the six
     * migrations are added one call at a time.
     */
    public synchronized AppDatabase getAppDatabase(Context context) {
        AppDatabase appDatabase = AppDatabase.instance;
        if (appDatabase == null) {
            Context applicationContext = context.getApplicationContext();
            DatabaseBuilder builder = ActivityHolder.databaseBuilder(applicationContext, AppDatabase.class, "app_configs.db");
            builder.addMigrations(AppDatabase.migration1);
            builder.addMigrations(AppDatabase.migration2);
            builder.addMigrations(AppDatabase.migration3);
            builder.addMigrations(AppDatabase.migration4);
            builder.addMigrations(AppDatabase.migration5);
            builder.addMigrations(AppDatabase.migration6);
            AppDatabase build = (AppDatabase) builder.build();
            // Stored in the static field so later calls skip building.
            AppDatabase.instance = build;
            appDatabase = build;
        }
        return appDatabase;
    }

    /**
     * The type selects the name set returned by getVariableNames: values 7 to 10 have their own
     * sets and any other value gets the date and time set.
     */
    public DatabaseProvider(int type) {
        this.type = type;
    }

    private final void consume(Object obj) {}

    @Override
    public boolean accepts(Token token) {
        return false;
    }

    @Override
    public Provider createProvider(ProviderArgs providerInfo) {
        // Passes the args fields straight through; context, name and reader are cast, so fields of
        // other types throw ClassCastException here.
        return new ProviderImpl(
                (Context)providerInfo.context,
                (String) providerInfo.name,
                (ByteReader) providerInfo.reader,
                providerInfo.option,
                providerInfo.limit
        );
    }


    @Override
    public Object newList() {
        // Returns a new empty, growable list on every call.
        return new ArrayList();
    }

    public float scale(float y) {
        return 1.0f;
    }

    @Override
    public void apply(Token token, boolean z) {}

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {}

    @Override
    public Object handleResponse(HttpResponse response) throws IOException {
        // The validator sees the response before the body is read.
        ResponseValidator.validate(response);
        ResponseBody body = response.body;
        if (body == null) {
            // A response without a body becomes an HttpStatusException carrying the status code
            // and message.
            throw new HttpStatusException("No entity found in response", response.code, response.message);
        }
        InputStream stream = body.source().inputStream();
        Multistatus multistatus;
        try {
            // The whole stream is parsed as a WebDAV multistatus document; a SAX error is logged,
            // and both it and any other parse failure are rethrown as IOException.
            multistatus = (Multistatus) Serializer.instance().read(Multistatus.class, stream);
        } catch (SAXException e) {
            Logger.warn(e.getMessage(), e);
            throw new IOException("Not a valid DAV response", e);
        } catch (Exception e) {
            throw new IOException("Not a valid DAV response", e);
        }
        List<Response> responses = multistatus.getResponse();
        // Sized to the number of response elements, the most it can hold since entries with a bad
        // URI are skipped.
        ArrayList resources = new ArrayList<>(responses.size());
        for (Response davResponse : responses) {
            try {
                resources.add(new DavResource(davResponse));
            } catch (URISyntaxException e) {
                // Resources with an invalid URI are skipped
                davResponse.getHref();
            }
        }
        return resources;
    }

    /**
     * True when the java.vm.name property equals Dalvik exactly; calling equals on the literal
     * gives false instead of an exception when the property is absent.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Drops HTTP_1_0 entries and maps the rest to their value strings, keeping input order.
     * Example: a list holding HTTP_1_0 and HTTP_2 gives a one-element list with HTTP_2's value.
     * Each element must be a Protocol or the cast throws.
     */
    public static ArrayList protocolNames(List list) {
        Iterator it = list.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            Object next = it.next();
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsHelper.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((Protocol) it2.next()).value);
        }
        return arrayList2;
    }

    /**
     * Writes each name from protocolNames into one buffer as a length followed by its characters,
     * in list order, and returns the buffer's contents.
     */
    public static byte[] toByteArray(List list) throws EOFException {
        Buffer buffer = new Buffer();
        Iterator it = protocolNames(list).iterator();
        while (it.hasNext()) {
            String string = (String) it.next();
            buffer.writeLength(string.length());
            buffer.writeString(0, string.length(), string);
        }
		// Reading buffer.size bytes takes everything written above.
		return buffer.readBytes(buffer.size);
    }

    // Slides a floating window towards or away from a screen edge chosen by the placement
    public static ValueAnimator createSlideAnimator(View view, WindowManager.LayoutParams params,
            WindowManager windowManager, Placement placement, boolean slideOut) {
        // Distances from the window to each display edge: left and top are the window offsets,
        // right and bottom are the space remaining past the view's extent.
        Rect displayRect = new Rect();
        windowManager.getDefaultDisplay().getRectSize(displayRect);
        int left = params.x;
        int right = displayRect.right - (view.getRight() + left);
        int top = params.y;
        int bottom = displayRect.bottom - (view.getBottom() + top);
        int minHorizontal = Math.min(left, right);
        int minVertical = Math.min(top, bottom);
        boolean horizontal = false;
        int current;
        int target;
        // Each group of ordinals picks an axis and a target just off screen: minus the view's
        // right or bottom for the left or top edge, the display size for the right or bottom edge,
        // with the status bar height added at the bottom. Example for ordinal 0 with a 1080-wide
        // display, x 100 and view right 200: right is 780, left is smaller, so the target is -200.
        switch (placement.ordinal()) {
            case 0:
            case 5:
            case 12:
                current = params.x;
                target = left < right ? -view.getRight() : displayRect.right;
                horizontal = true;
                break;
            case 1:
            case 8:
                current = params.x;
                target = -view.getRight();
                horizontal = true;
                break;
            case 2:
            case 9:
                current = params.x;
                target = displayRect.right;
                horizontal = true;
                break;
            case 3:
            case 10:
                current = params.y;
                target = -view.getBottom();
                break;
            case 4:
            case 11:
                current = params.y;
                target = displayRect.bottom + getStatusBarHeight(view, params);
                break;
            case 6:
            case 13:
                current = params.y;
                target = top < bottom ? -view.getBottom() : displayRect.bottom + getStatusBarHeight(view, params);
                break;
            default:
                // Use the nearest edge
                if (minHorizontal <= minVertical) {
                    current = params.x;
                    target = left < right ? -view.getRight() : displayRect.right;
                    horizontal = true;
                } else {
                    current = params.y;
                    target = top < bottom ? -view.getBottom() : displayRect.bottom + getStatusBarHeight(view, params);
                }
                break;
        }
        // SlideMotion holds the target, the start and the axis for the update listener.
        SlideMotion motion = new SlideMotion(target, current, horizontal);
        // With slideOut the animation runs from the current position to the off-screen target;
        // otherwise it slides in from the target back to the current position.
        ValueAnimator animator = ValueAnimator.ofInt(slideOut ? current : target, slideOut ? target : current);
        // SnapUpdateListener receives the animator, motion, params, window manager and view needed
        // to apply each animated value.
        animator.addUpdateListener(new SnapUpdateListener(animator, motion, params, windowManager, view));
        return animator;
    }

    // Status bar height when the view sits at the window's y position on screen, else 0
    public static int getStatusBarHeight(View view, WindowManager.LayoutParams params) {
        // The status bar height is added only when the view's on-screen top matches params.y,
        // which pushes the bottom target past the screen.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (location[1] == params.y) {
            Resources resources = view.getContext().getApplicationContext().getResources();
            // Looks up the platform status_bar_height dimension; identifier 0 means it was not
            // found, and the method returns 0.
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier);
            }
        }
        return 0;
    }

    // Binary search over newline-separated sorted rules for the one matching the labels from labelIndex on
    public static final String binarySearch(byte[] bytes, byte[][] labels, int labelIndex) {
        byte[] wildcardLabel = PublicSuffixDatabase.WILDCARD_LABEL;
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Step back to the start of the current line
            for (mid = (low + high) / 2; mid > -1 && bytes[mid] != (byte) 10; mid--) {}
            // mid is -1 when the search reaches the first line, so lineStart becomes 0.
            int lineStart = mid + 1;
            int endOffset = 1;
            int lineEnd;
            // Scans forward to the newline that ends this line; lineEnd is its index.
            while (true) {
                lineEnd = lineStart + endOffset;
                if (bytes[lineEnd] == (byte) 10) {
                    break;
                }
                endOffset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabelIndex = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int lineByteIndex = 0;
            int compareResult;
            // Compares label bytes, with a dot between labels, against the line as unsigned values
            // until they differ, the line ends, or the last label ends.
            while (true) {
                int labelValue;
                if (expectDot) {
                    // '.' between labels
                    labelValue = 46;
                    expectDot = false;
                } else {
                    byte labelByte = labels[currentLabelIndex][labelByteIndex];
                    byte[] byteTable = ByteTable.EMPTY_BYTE_ARRAY;
                    labelValue = labelByte & 0xff;
                }
                byte lineByte = bytes[lineStart + lineByteIndex];
                byte[] byteTable = ByteTable.EMPTY_BYTE_ARRAY;
                compareResult = labelValue - (lineByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                lineByteIndex++;
                labelByteIndex++;
                if (lineByteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabelIndex].length != labelByteIndex) {
                    continue;
                }
                if (currentLabelIndex == labels.length - 1) {
                    break;
                }
                currentLabelIndex++;
                // Set to -1 so the increment after the dot lands on the next label's first byte.
                labelByteIndex = -1;
                expectDot = true;
            }
            // A positive difference means the labels sort after this line, so the search continues
            // above it.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // On an equal prefix, the remaining label bytes, summed over the later labels, are
                // weighed against the bytes left on the line. Example: labels com against line com
                // leave 0 and 0, so the line is returned; labels co and uk against line co leave 0
                // against 2, so the search moves past it.
                int lineBytesLeft = lineLength - lineByteIndex;
                int labelBytesLeft = labels[currentLabelIndex].length - labelByteIndex;
                currentLabelIndex++;
                int labelCount = labels.length;
                for (; currentLabelIndex < labelCount; currentLabelIndex++) {
                    labelBytesLeft += labels[currentLabelIndex].length;
                }
                if (labelBytesLeft >= lineBytesLeft) {
                    if (labelBytesLeft <= lineBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(bytes, lineStart, lineLength, charset);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // A negative difference, or fewer label bytes than line bytes, means the target sorts
            // before this line.
            high = mid;
        }
        return null;
    }

    @Override
    public String[] getVariableNames() {
       // Each type value selects a fixed set of variable names, and a new array is returned on
       // every call.
       switch (type) {
            case 7:
                return new String[] {"CLIPBOARD"};
            case 8:
                return new String[] {"LINE_COMMENT", "BLOCK_COMMENT_START", "BLOCK_COMMENT_END"};
            case 9:
                return new String[] {"TM_CURRENT_LINE", "TM_LINE_INDEX", "TM_LINE_NUMBER", "CURSOR_INDEX", "CURSOR_NUMBER", "TM_CURRENT_WORD", "SELECTION", "TM_SELECTED_TEXT"};
            case 10:
                return new String[] {"RANDOM", "RANDOM_HEX", "UUID"};
            default:
                return new String[] {"CURRENT_YEAR", "CURRENT_YEAR_SHORT", "CURRENT_MONTH", "CURRENT_DATE", "CURRENT_HOUR", "CURRENT_MINUTE", "CURRENT_SECOND", "CURRENT_DAY_NAME", "CURRENT_DAY_NAME_SHORT", "CURRENT_MONTH_NAME", "CURRENT_MONTH_NAME_SHORT", "CURRENT_SECONDS_UNIX"};
        }
       
      
    }

    /**
     * Acts only on a collapsed cursor: takes the range beforeCount before and afterCount after it,
     * widens it to cover every TextSpan it touches, and deletes that whole range in one batch
     * edit. Returns false and deletes nothing for null text, negative counts, a missing or
     * non-empty selection, a surrogate error, or no overlapping TextSpan.
     */
    public static boolean deleteSpanRange(EditorInputConnection callback, Editable text, int beforeCount, int afterCount, boolean deleteEntireCharacters) {
        int startSelection;
        int endSelection;
        int spanStart;
        int spanEnd;
        if (text == null || beforeCount < 0 || afterCount < 0) {
            return false;
        }
        int currentStart = Selection.getSelectionStart(text);
        int currentEnd = Selection.getSelectionEnd(text);
        if (currentStart == -1 || currentEnd == -1 || currentStart != currentEnd) {
            return false;
        }
        // With deleteEntireCharacters the counts are in code points, and a range that would split
        // a surrogate pair rejects the call; otherwise the counts are UTF-16 units clamped to the
        // text bounds.
        if (deleteEntireCharacters) {
            currentStart = moveCursorLeftByUtf16CodeUnits(text, currentStart, Math.max(beforeCount, 0));
            currentEnd = moveCursorRightByUtf16CodeUnits(text, currentEnd, Math.max(afterCount, 0));
            if (currentStart == -1 ||currentEnd == -1) {
                return false;
            }
        } else {
            currentStart = Math.max(currentStart - beforeCount, 0);
            currentEnd = Math.min(currentEnd + afterCount, text.length());
        }
        TextSpan[] textSpanArr = text.getSpans(currentStart, currentEnd, TextSpan.class);
        if (textSpanArr == null || textSpanArr.length  <= 0) {
            return false;
        }
       
        // Example: a cursor at 10 deleting one unit before it, with a span over 5 to 12, widens
        // the range to 5 to 12.
        for (TextSpan span : textSpanArr) {
            spanStart = text.getSpanStart(span);
            spanEnd = text.getSpanEnd(span);
            currentStart = Math.min(spanStart, currentStart);
            currentEnd = Math.max(spanEnd, currentEnd);
        }
        startSelection = Math.max(currentStart, 0);
        endSelection = Math.min(currentEnd, text.length());
        // The batch brackets the delete so the callback treats it as a single edit.
        callback.beginBatchEdit();
        text.delete(startSelection, endSelection);
        callback.endBatchEdit();
        return true;
    }

    /**
     * Moves left over the given number of characters, counting a low surrogate preceded by its
     * high surrogate as one. Returns -1 for bad input, an unpaired surrogate, or reaching the
     * start mid-pair, and 0 when the text starts before the count runs out. Example: a pair just
     * before a cursor at 5 makes one step return 3.
     */
    private static int moveCursorLeftByUtf16CodeUnits(Editable editable, int i, int i2) {
        
        if (i < 0 || editable.length() < i || i2 < 0) {
            return -1;
        }
        boolean sawSurrogate = false;
        int count = i2;
        while (count != 0) {
            int i3 = i - 1;
            if (i3 < 0) {
                
                if (sawSurrogate) {
                    
                    return -1;
                }
                return 0;
            }
            char c = editable.charAt(i3);
            if (sawSurrogate) {
                if (Character.isHighSurrogate(c)) {
                    count--;
                    sawSurrogate = false;
                } else {
                    
                    return -1;
                }
            } else if (!Character.isSurrogate(c)) {
                count--;
            } else {
                if (Character.isHighSurrogate(c)) {
                    return -1;
                }
                sawSurrogate = true;
            }
            i = i3;
        }
        return i;
    }

    /**
     * Moves right, counting a high surrogate followed by its low surrogate as one. Returns -1 for
     * a lone low surrogate, a high surrogate not followed by a low one, or reaching the end
     * mid-pair, and the text length when the end comes first.
     */
    private static int moveCursorRightByUtf16CodeUnits(Editable editable, int i, int i2) {
        int i3 = i2;
        boolean sawSurrogate = false;
        if (i < 0 || editable.length() < i || i3 < 0) {
            return -1;
        }
        while (i3 != 0) {
            if (i >= editable.length()) {
                
                if (sawSurrogate) {
                    
                    return -1;
                }
                return editable.length();
            }
            char c = editable.charAt(i);
            if (!sawSurrogate) {
                if (!Character.isSurrogate(c)) {
                    i3--;
                    i++;
                } else {
                    if (Character.isLowSurrogate(c)) {
                        return -1;
                    }
                    i++;
                    sawSurrogate = true;
                }
            } else if (Character.isLowSurrogate(c)) {
                i3--;
                i++;
                sawSurrogate = false;
            } else {
               
                return -1;
            }
        }
        return i;
    }
}
