package storage.buffer;

public abstract class Constants {
	public static final int
			NONE = 0;

	static {
		// result is discarded
		Math.pow(10, 6);
	}
}
