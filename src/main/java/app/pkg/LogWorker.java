/*
 * Runs one of three jobs chosen by mode. Mode 0, set by the no-argument constructor, drains
 * FileLogger's queue forever and writes each pair. Mode 1 calls ShizukuConnector.connect once. Any
 * other mode sets ShizukuState.active to false. The two-argument constructor ignores its second
 * argument.
 */
package app.pkg;

import kotlin.Pair;
import me.galriZo.platform.shizuku.ShizukuConnector;
import me.galriZo.platform.shizuku.ShizukuState;

public final class LogWorker implements Runnable {
   public final int mode;

   public LogWorker() {
      this.mode = 0;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            // Writes queued entries forever, surviving any failure
            while (true) {
               // take blocks while the queue is empty. An Exception from a write, such as an
               // IOException or a bad cast, is printed and the loop resumes with the next entry,
               // so the failed entry is lost.
               try {
                  while (true) {
                     Pair entry = (Pair)FileLogger.queue.take();
                     FileLogger.write((String)entry.getFirst(), (String)entry.getSecond());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         case 1:
            ShizukuConnector.connect();
            return;
         default:
            ShizukuState.active = false;
            return;
      }
   }

   public LogWorker(int mode, Object arg) {
      this.mode = mode;
   }
}
