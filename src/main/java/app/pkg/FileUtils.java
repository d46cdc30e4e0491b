/*
 * Groups file helpers around ensureFile, which turns a path into an existing regular file,
 * creating parent directories and replacing a deletable directory. writeFile and writeText build
 * on it to write text, with an optional size cap that restarts an oversized file.
 * deleteRecursively removes a directory tree, digest hex-encodes a message digest, and
 * hasMediaPermission scans persisted storage-access grants. The class also serves as a Glide model
 * loader factory whose build returns a new StringLoaderFactory.
 */
package app.pkg;

import android.content.UriPermission;

import com.bumptech.glide.ContextUtils;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils implements ModelLoaderFactory {
   public static boolean hasMediaPermission() {
      Object result;
      try {
         // treePrefix is the tree URI cut before any "/document" segment, or the whole URI when
         // there is none, so grants for sub-paths of the tree also match.
         int index = StringsKt.indexOf("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia", "/document", 0, false);
         String treePrefix = index == -1 ? "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"
                 : "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia".substring(0, index);
         for (UriPermission permission : ContextUtils.appContext().getContentResolver().getPersistedUriPermissions()) {
            String uri = permission.getUri().toString();
            // Only grants with read permission count; a write-only grant on the same URI is
            // skipped.
            if (permission.isReadPermission() && (uri.equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia") || uri.startsWith(treePrefix))) {
               return true;
            }
         }

         result = Boolean.FALSE;
      } catch (Throwable e) {
         // Any failure, such as the app context being unavailable, is wrapped in a Result.Failure
         // and turned into false below.
         result = new Result.Failure(e);
      }

      return (Boolean)(result instanceof Result.Failure ? Boolean.FALSE : result);
   }

   public static boolean writeFile(String path, String content, boolean isWriteNewLine, int size, boolean append) {
      try {
         File file = ensureFile(path);
         if (file == null) {
            return false;
         }

         // size is in kilobytes; -1 means no limit
         if (size != -1 && file.length() > size * 1000) {
            file.delete();
            file = ensureFile(path);
            if (file == null) {
               return false;
            }
         }

         // append false truncates the file first; true writes after its existing content.
         FileWriter writer = new FileWriter(file, append);
         try {
            writer.write(content);
            if (isWriteNewLine) {
               // The line ending is CRLF, unlike the LF that FileLogger appends.
               writer.write("\r\n");
            }
         } catch (Throwable e) {
            CloseableKt.closeFinally(writer, e);
            throw e;
         }

         writer.close();
         return true;
      } catch (Throwable e) {
         // rethrow throws e itself, checked or not, so an IOException escapes although writeFile
         // declares none; the outer throw only satisfies Java's return rules.
         throw rethrow(e);
      }
   }

   public static boolean writeText(String path, String content) {
      // Overwrites the file with content, adding no line ending and applying no size limit.
      return writeFile(path, content, false, -1, false);
   }

   public static File ensureFile(String path) {
      File file = new File(path);
      if (file.exists()) {
         if (!file.isDirectory()) {
            return file;
         }

         // A directory that cannot be deleted yields null.
         if (!file.delete()) {
            return null;
         }
         // Once the directory is gone, the recursive call takes the non-existing branch and
         // creates a regular file there.
         return ensureFile(path);
      } else {
         boolean created;
         try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
               // The mkdirs result is not checked; if it fails, createNewFile throws an
               // IOException and null is returned.
               parent.mkdirs();
            }

            created = file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
            return null;
         }

         // createNewFile returns false when something already exists at the path by then, which
         // also yields null.
         if (!created) {
            return null;
         } else {
            return file;
         }
      }
   }

   public static boolean deleteRecursively(File file) {
      if (file != null && file.isDirectory()) {
         File[] children = file.listFiles();
         if (children != null) {
            for (File child : children) {
               // A null entry fails the deletion, an entry that no longer exists counts as done,
               // and subdirectories recurse; the first failure returns false and leaves earlier
               // deletions in place.
               if (child == null ? true : (!child.exists() ? false : (child.isDirectory() ? !deleteRecursively(child) : !child.delete()))) {
                  return false;
               }
            }

            return file.delete();
         }
      }

      // Also reached for a null argument, a plain file, which is not deleted, or a directory whose
      // listing returns null.
      return false;
   }

   public static String digest(String algorithm, byte[] data) {
      try {
         MessageDigest digest = MessageDigest.getInstance(algorithm);
         byte[] digestBytes = digest.digest(data);
         char[] chars = new char[digestBytes.length * 2];
         int pos = 0;
         for (int d = 0; d < digestBytes.length; ++d) {
            byte b = digestBytes[d];
            // The byte is promoted to int before the shift, and masking with 15 keeps the nibble
            // right for negative bytes, e.g. -85 (0xAB) yields "a" then "b".
            chars[pos++] = "0123456789abcdef".charAt(b >>> 4 & 15);
            chars[pos++] = "0123456789abcdef".charAt(b & 15);
         }

         return new String(chars);
      } catch (NoSuchAlgorithmException e) {
         // An unknown algorithm name returns an empty string instead of throwing.
         return "";
      }
   }

   @Override
   public ModelLoader build(MultiModelLoaderFactory registry) {
      return new StringLoaderFactory();
   }

   @Override
   public void teardown() {
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   public FileUtils() {
   }
}
