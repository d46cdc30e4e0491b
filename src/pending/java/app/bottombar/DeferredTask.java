/*
 * Base Runnable that computes a value once its host is ready and passes it to a shared collector.
 * When the host is not ready, it records a failure and a null result instead.
 */
package app.bottombar;

public abstract class DeferredTask implements Runnable {
    public final LayoutHost host;
    public final ResultCollector collector;

    public DeferredTask(LayoutHost host, ResultCollector collector) {
        this.host = host;
        this.collector = collector;
    }
    @Override
    public final void run() {
        if(this.isReady()) {
            var result = this.compute();
            collector.add(result);
        }else{
            // Holding the collector's monitor keeps the failure increment and the null add
            // together, so a callback fired by that add already sees the updated count.
            synchronized (this.collector) {
                this.collector.failures++;
                this.collector.add(null);
            }
        }
    }

    public boolean isReady() {
        return this.host.layout != null;
    }

    public abstract Object compute();
}
