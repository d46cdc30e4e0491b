/*
 * Holds the number of processors available to the JVM, read once when the class is initialized and
 * never refreshed.
 */
package threadlocal;

public abstract class CpuInfo {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
