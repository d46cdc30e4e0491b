/*
 * Implements many unrelated callback interfaces in one class, with the final kind field choosing
 * the behaviour of several overrides. For example, kind 2 makes newInstance return a scratch
 * buffer, kind 28 reads media from asset descriptors, kind 19 gives null-like identity methods,
 * and kind 16 summarizes text preferences. Other overrides ignore kind, such as the bitmap, insets
 * and dex-input handling. The static tabRect and setIndicatorBounds helpers work together: the
 * second calls the first for both tabs, then interpolates between the two rectangles.
 */
package app.ui4;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.u6e6u6d8u6d8;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.collect.CollectionFactory;
import app.bottombar.OpcodeTable;

import me.galriZo.R;

import q0.InsetsArgs;

import sd.DexInfo;

import w3.Marker;
import w3.ByteBufferSource;

public class MultiHelper implements
        k4.Callback,
        q0.Producer,
        q3.BitmapSink,
        r3.DigestFactory,
        z5.Decoder,
        t3.ModelLoaderProvider,
        v1.Listener,
        i5.PropertyFacade,
        vd.ScrollListener,
        w3.Resettable,
        Marker {

    public static MultiHelper primaryInstance;
    public static MultiHelper secondaryInstance;

    /** Selects which behaviour the shared methods use. */
    public final int kind;

    /**
     * Kind is fixed for the object's lifetime; the switches below test 2, 16, 19, 20 and 28, and
     * every other value takes each switch's default branch.
     */
    public MultiHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 12 matches no case below, so every kind-switched method follows its default branch.
     */
    public MultiHelper(r8.Resolver host) {
        kind = 12;
        new WeakReference<>(host);
    }

    /**
     * Kind 2 returns a new ScratchBuffer; any other kind returns a new SHA-256 digest wrapper on
     * every call.
     */
    @Override
    public Object newInstance() {
        switch (kind) {
            case 2:
                return new ScratchBuffer();
            default:
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    return new r3.Digest(digest);
                } catch (NoSuchAlgorithmException e) {
                    CollectionFactory.logError(e);
                    return null;
                }
        }
    }

    /**
     * Kind 28 expects an AssetFileDescriptor and passes its start offset and length, so only that
     * slice of the underlying file is read. For example, an asset stored at offset 4096 with
     * length 1000 inside a larger file. Other kinds cast source to ByteBuffer; any other type
     * throws ClassCastException.
     */
    @Override
    public void setSource(MediaExtractor extractor, Object source) throws IOException {
        switch (kind) {
            case 28:
                AssetFileDescriptor assetFd = (AssetFileDescriptor) source;
                extractor.setDataSource(
                        assetFd.getFileDescriptor(),
                        assetFd.getStartOffset(),
                        assetFd.getLength());
                break;
            default:
                ByteBuffer buffer = (ByteBuffer) source;
                extractor.setDataSource(new ByteBufferSource(buffer));
                break;
        }
    }

    /**
     * Mirrors setSource for MediaMetadataRetriever and must accept the same source type for each
     * kind.
     */
    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
        switch (kind) {
            case 28:
                AssetFileDescriptor afd = (AssetFileDescriptor) source;
                retriever.setDataSource(
                        afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength());
                break;
            default:
                ByteBuffer buffer = (ByteBuffer) source;
                retriever.setDataSource(new ByteBufferSource(buffer));
                break;
        }
    }

    /**
     * Always allocates a new bitmap; nothing is reused from earlier recycleBitmap calls.
     */
    @Override
    public Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // Frees the pixel memory at once, so the bitmap must not be drawn after this call.
        bitmap.recycle();
    }

    /**
     * Looks up the registry's loader from t3.Model to InputStream and wraps it.
     */
    @Override
    public t3.ModelLoaderFactory createFactory(t3.Registry registry) {
        return new t3.SimpleFactory(registry.get(t3.Model.class, InputStream.class), 1);
    }

    /**
     * Adds the insets onto initialState and applies the totals. Each call adds again, so reusing
     * one state object accumulates padding. For example, LTR with left inset 10 and a stored start
     * of 16 gives start 26, and a second call gives 36. The top padding is never changed.
     */
    @Override
    public InsetsArgs applyInsets(View view, InsetsArgs insets, i5.InsetState initialState) {
        initialState.paddingBottom += insets.getBottom();

        // In RTL the right inset becomes the start padding and the left inset becomes the end
        // padding.
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int start = isRtl ? insets.getRight() : insets.getLeft();
        int end = isRtl ? insets.getLeft() : insets.getRight();

        initialState.paddingStart += start;
        initialState.paddingEnd += end;

        view.setPaddingRelative(
                initialState.paddingStart,
                initialState.paddingTop,
                initialState.paddingEnd,
                initialState.paddingBottom);
        // The insets are returned unconsumed, so later handlers still receive them.
        return insets;
    }

    /**
     * Kind 20 ignores every message. Other kinds cast the payload to Throwable for what values 6
     * to 8, so any other payload type there throws ClassCastException.
     */
    @Override
    public void handleMessage(int what, Object payload) {
        switch (kind) {
            case 20:
                break;
            default:
                switch (what) {
                    case 6:
                    case 7:
                    case 8:
                        Throwable error = (Throwable) payload;
                        break;
                }
                break;
        }
    }

    private final void dispatch(int message, Object payload) {
    }

    @Override
    public void onPrepare(n3.Source source, u6e6u6d8u6d8 lifecycle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean equals(Object other) {
        // Kind 19 treats null and itself as equal. Together with hash 0, toString "null" and clone
        // returning this, the instance acts like null in collections and logs.
        switch (kind) {
            case 19:
                return other == null || other == this;
            default:
                return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 19:
                return 0;
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 19:
                return "null";
            default:
                return super.toString();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (kind) {
            case 19:
                return this;
            default:
                return super.clone();
        }
    }

    @Override
    public void onIndex(int position) {
    }

    /**
     * Kind 16 shows the EditTextPreference's ۦۘۗ text, or the not_set string when that text is
     * empty. Other kinds cast to ListPreference and look up the index of ۦۙ۬. findIndexOfValue
     * returns -1 when there is no match, and that case yields not_set. For example, index 1
     * returns the ۦۘۗ array's element 1.
     */
    public CharSequence summaryOf(Preference pref) {
        switch (kind) {
            case 16:
                EditTextPreference editTextPreference = (EditTextPreference) pref;
                return TextUtils.isEmpty(editTextPreference.ۦۘۗ)
                        ? editTextPreference.ۦۖۤ.getString(R.string.not_set)
                        : editTextPreference.ۦۘۗ;
            default:
                ListPreference listPreference = (ListPreference) pref;
                CharSequence[] currentValues = listPreference.ۦۘۗ;
                int selectedIndex = listPreference.findIndexOfValue(listPreference.ۦۙ۬);
                CharSequence selected = selectedIndex >= 0 && currentValues != null
                        ? currentValues[selectedIndex]
                        : null;

                if (TextUtils.isEmpty(selected)) {
                    return listPreference.ۦۖۤ.getString(R.string.not_set);
                } else {
                    int index = listPreference.findIndexOfValue(listPreference.ۦۙ۬);
                    return index >= 0 && currentValues != null ? currentValues[index] : null;
                }
        }
    }

    @Override
    public void onScrollProgress(int from, int to, int direction, int axis) {
    }

    @Override
    public void onScrollLimit(int from, int to, int limit, boolean inBounds) {
    }

    @Override
    public void store(Bitmap bitmap, q3.BitmapSink sink) {
    }

    @Override
    public File getFile(n3.Source source) {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int getSize(int size) {
        return 0;
    }

    /**
     * Builds an open path with a single straight segment from the start point to the end point.
     */
    public static Path createLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static RectF tabRect(TabLayout tabLayout, View tabView) {
        // A missing tab yields an empty rectangle at the origin, so the indicator animates from or
        // to x = 0.
        if (tabView == null) {
            return new RectF();
        }

        RectF content;
        // When tabLayout.ۦۘۤ is set, or the view isn't a ContentView, the whole tab's bounds are
        // used.
        if (tabLayout.ۦۘۤ || !(tabView instanceof v5.ContentView)) {
            content = new RectF(
                    tabView.getLeft(),
                    tabView.getTop(),
                    tabView.getRight(),
                    tabView.getBottom());
        } else {
            v5.ContentView contentView = (v5.ContentView) tabView;
            int contentWidth = contentView.getContentWidth();
            int contentHeight = contentView.getContentHeight();
            // Content narrower than 24dp is widened. For example, at density 2, the minimum is
            // 48px, so 30px content in a tab from 100 to 200 gives left 126 and right 174.
            int minWidth = (int) i5.Dp.dpToPx(contentView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int left = contentView.getLeft();
            int right = contentView.getRight();
            int top = contentView.getTop();
            int bottom = contentView.getBottom();
            int centerX = (left + right) / 2;
            int centerY = (top + bottom) / 2;
            // Integer halving truncates odd sizes; for example, 49 becomes 24 on each side.
            int halfWidth = contentWidth / 2;
            int halfHeight = contentHeight / 2;
            content = new RectF(
                    centerX - halfWidth,
                    centerY - halfHeight,
                    centerX + halfWidth,
                    centerY + centerX / 2);
        }
        return content;
    }

    public void setIndicatorBounds(
            TabLayout tabLayout,
            View oldTab,
            View newTab,
            float progress,
            Drawable indicator
    ) {
        // Both tabs go through tabRect, so the ContentView and null rules apply equally to the old
        // and new ends of the animation.
        RectF oldRect = tabRect(tabLayout, oldTab);
        RectF newRect = tabRect(tabLayout, newTab);
        // Fractional rectangle edges are truncated to int before being passed to q4.Lerp.lerp with
        // progress.
        int left = q4.Lerp.lerp((int) oldRect.left, progress, (int) newRect.left);
        // Only the horizontal edges move; the indicator keeps its current top and bottom.
        int top = indicator.getBounds().top;
        int right = q4.Lerp.lerp((int) oldRect.right, progress, (int) newRect.right);
        int bottom = indicator.getBounds().bottom;
        indicator.setBounds(left, top, right, bottom);
    }

    @Override
    public Object apply(Object input) {
        // Returns a DexResult with mode 1 when the bytes at offset start with "cdex". Otherwise it
        // runs the glide check and returns mode 2, and a DexLoadException from that check is
        // rethrown with a message.
        sd.Input dexInput = (sd.Input) input;
        DexInfo dexInfo = dexInput.dexInfo;
        OpcodeTable opcodes = dexInfo.opcodeTable;
        byte[] bytes = dexInput.bytes;
        int offset = dexInput.offset;

        // The length check avoids indexing past the array; with fewer than 4 bytes left, the input
        // goes straight to the validation below.
        if (offset + 4 <= bytes.length) {
            byte[] cdexMagic;
            try {
                // Java platforms are required to support US-ASCII, so this catch only returns null
                // if that lookup fails.
                cdexMagic = "cdex".getBytes("US-ASCII");
            } catch (UnsupportedEncodingException e) {
                CollectionFactory.logError(e);
                return null;
            }

            // Compact dex files start with the "cdex" magic.
            if (bytes[offset] == cdexMagic[0]
                    && bytes[offset + 1] == cdexMagic[1]
                    && bytes[offset + 2] == cdexMagic[2]
                    && bytes[offset + 3] == cdexMagic[3]) {
                return new sd.DexResult(opcodes, bytes, offset, false, 1);
            }
        }

        try {
            // Only DexLoadException is translated; any other exception from this check propagates
            // unchanged.
            com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۗۧ(offset, bytes);
        } catch (sd.DexLoadException e) {
            int dexVersion = dexInfo.header.getVersion();
            String inputName = dexInput.name;
            // A header version of 87 or more selects the missing-vdex message; lower versions
            // report an invalid dex. The input name fills %s in either message.
            if (dexVersion >= 87) {
                throw new pd.WrappedException(
                        e,
                        "Could not locate the embedded dex file %s. Is the vdex file missing?",
                        new Object[] {inputName});
            }
            throw new pd.WrappedException(
                    e,
                    "The embedded dex file %s does not appear to be a valid dex file.",
                    new Object[] {inputName});
        }
        return new sd.DexResult(opcodes, bytes, offset, false, 2);
    }
}
