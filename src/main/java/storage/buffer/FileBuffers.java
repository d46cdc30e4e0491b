package storage.buffer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/** A collection of utility methods for handling {@link ByteBuffer}s that are backed by {@link File}s. */
public abstract class FileBuffers {
	/** Holds a reusable {@code byte[]} for stream reads; it is taken out while in use and put back afterwards. */
	public static final AtomicReference BUFFER_CACHE = new AtomicReference();

	/**
	 * Write a {@link ByteBuffer} to a {@link File}, overwriting any existing data in the process.
	 */
	public static void writeFile(ByteBuffer buffer, File file) throws IOException {
		// Rewinding first makes the write start at position zero whatever was read before; the
		// limit still bounds how much is written.
		rewind(buffer);
		FileChannel channel = null;
		RandomAccessFile raf = null;
		try {
			channel = (raf = new RandomAccessFile(file, "rw")).getChannel();
			channel.write(buffer);
			channel.truncate(channel.position());
			// Flushes the file content to the device before the channel is closed; metadata is not
			// forced.
			channel.force(false);
			// Closing inside the try lets a close failure reach the caller; the finally block
			// repeats the close quietly for the error path.
			channel.close();
			raf.close();
		} finally {
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ignored) {
				}
			}
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Completely consumes an {@link InputStream} and puts all data into a new direct {@link ByteBuffer}.<br>
	 * This method does NOT close the stream.
	 */
	public static ByteBuffer readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
		// Taking the cached array out means a concurrent caller finds null and allocates its own
		// instead of sharing it.
		byte[] inputBuffer = (byte[]) BUFFER_CACHE.getAndSet(null);
		if (inputBuffer == null) {
			inputBuffer = new byte[16384];
		}
		int size;
		// A read of zero bytes just loops again; only a negative result ends the stream.
		while ((size = in.read(inputBuffer)) >= 0) {
			out.write(inputBuffer, 0, size);
		}
		// The array is put back only after a complete read, so an exception leaves the cache
		// empty.
		BUFFER_CACHE.set(inputBuffer);
		byte[] bytes = out.toByteArray();
		return rewind(ByteBuffer.allocateDirect(bytes.length).put(bytes));
	}

	/**
	 * Maps the whole file read-only into memory and loads it.<br>
	 * Fails for empty files and for files larger than {@link Integer#MAX_VALUE} bytes.
	 */
	public static MappedByteBuffer mapFile(File file) throws IOException {
		// The file length is checked before opening because a mapping is limited to an int-sized
		// region.
		long offset = file.length();
		if (offset > Integer.MAX_VALUE) {
			throw new IOException("File too large to map into memory");
		}
		if (offset == 0) {
			throw new IOException("File unsuitable for memory mapping");
		}
		RandomAccessFile raf = null;
		FileChannel channel = null;
		try {
			channel = (raf = new RandomAccessFile(file, "r")).getChannel();
			// The mapping stays valid after the channel and file are closed in the finally block.
			return channel.map(FileChannel.MapMode.READ_ONLY, 0, offset).load();
		} finally {
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ignored) {
				}
			}
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** Sets the position of the buffer to zero and returns the same buffer. */
	public static ByteBuffer rewind(ByteBuffer buffer) {
		// The cast to Buffer keeps the call resolving to Buffer.position, whose return type is
		// Buffer, before casting back.
		return (ByteBuffer) ((Buffer) buffer).position(0);
	}
}
