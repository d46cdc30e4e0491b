/*
 * Feeds Glide with local data whose kind is chosen by type. Type 0 treats data as a package name
 * and delivers that app's icon Drawable. Type 1 treats data as a File and delivers its bytes in a
 * ByteBuffer. Any other type delivers data as it is. Every load reports a local data source, and
 * cleanup and cancel do nothing.
 */
package app.pkg;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ResourceFetcher implements DataFetcher {
   public final int type;
   public final Object data;

   @Override
   public final void cleanup() {
   }

   @Override
   public final void cancel() {
   }

   @Override
   public final Class getDataClass() {
      switch (this.type) {
         case 0:
            return Drawable.class;
         case 1:
            return ByteBuffer.class;
         default:
            // For pass-through data the class comes from the object at runtime, so data must be
            // non-null for this type.
            return this.data.getClass();
      }
   }

   @Override
   public final DataSource getDataSource() {
      return DataSource.LOCAL;
   }

   @Override
   public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
      switch (this.type) {
         case 0:
            // The icon is delivered synchronously on the thread that called loadData.
            callback.onDataReady(PackageUtils.getAppIcon((String)this.data));
            break;
         case 1:
            try {
               callback.onDataReady(ByteBufferUtil.fromFile((File)this.data));
            } catch (IOException e) {
               // The isLoggable result is discarded; the failure reaches Glide only through
               // onLoadFailed.
               Log.isLoggable("ByteBufferFileLoader", 3);
               callback.onLoadFailed(e);
            }
            break;
         default:
            callback.onDataReady(this.data);
      }

   }

   public ResourceFetcher(int type, Object data) {
      this.type = type;
      this.data = data;
   }
}
