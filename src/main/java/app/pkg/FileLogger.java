/*
 * Appends text lines to a per-package log file in shared media storage. The static initializer
 * starts one single-thread executor running a LogWorker. That worker drains the shared queue of
 * (package, text) pairs and calls write for each, so entries queued from any thread are written
 * one at a time, in queue order. Each write holds an exclusive lock on the file's channel, empties
 * the file once it reaches 100 MB, then appends one line.
 */
package app.pkg;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class FileLogger {
   /**
    * Elements are cast to a Pair of two Strings by the worker, so an entry of another shape fails
    * there.
    */
   public static final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();

   static {
      Executors.newSingleThreadExecutor().execute(new LogWorker());
   }

   public static void write(String packageName, String text) throws IOException {
      // A null result, from an undeletable directory at that path or a failed creation, makes the
      // whole call do nothing.
      File path = FileUtils.ensureFile(String.format("/storage/self/primary/Android/media/%s/GalriZo/record/record.log", Arrays.copyOf(new Object[]{packageName}, 1)));
      if (path != null) {
         if (!path.exists()) {
            path.createNewFile();
         }

         RandomAccessFile file = new RandomAccessFile(path, "rw");
         try {
            FileChannel channel = file.getChannel();
            try {
               // Blocks until an exclusive lock over the whole file is held, so writers using the
               // same locking do not interleave lines.
               FileLock lock = channel.lock();
               try {
                  // Start the log over once it reaches 100 MB
                  if (path.length() / 1024 >= 100 * 1024L) {
                     file.setLength(0L);
                  }

                  // Seeking to the current length after the possible reset turns the write into an
                  // append, starting at offset 0 right after a reset.
                  file.seek(file.length());
                  file.write((text + "\n").getBytes(Charsets.UTF_8));
               } finally {
                  lock.release();
               }
            } catch (Throwable e) {
               // closeFinally closes the channel while keeping the original throwable primary; the
               // outer handler then closes the file as well.
               CloseableKt.closeFinally(channel, e);
               throw e;
            }

            channel.close();
         } catch (Throwable e) {
            CloseableKt.closeFinally(file, e);
            throw e;
         }

         file.close();
      }
   }
}
