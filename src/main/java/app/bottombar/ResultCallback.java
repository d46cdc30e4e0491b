/*
 * Callback that receives a completed result array together with an int, which ResultCollector
 * fills with its failure count.
 */
package app.bottombar;

public interface ResultCallback {
    void onResults(int kind, Object[] values);
}
