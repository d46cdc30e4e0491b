/*
 * Deferred task that reapplies a range calculation to every item in a host's list. It runs only
 * while the host has a layout and its counter still equals the value captured at construction; a
 * stale task is recorded as a failure by the base run. A ready task holds the segment list's lock
 * while it marks the layout busy and runs the range pass, then reports null as its result to the
 * collector.
 */
package app.bottombar;

import java.util.concurrent.locks.ReentrantLock;

import calc.CalcContext;
import calc.RangeCalculator;
import items.ItemList;
import app.editor.IntSegmentList;

public final class LayoutUpdateTask extends DeferredTask {
    public final LayoutState state;
    public final IntSegmentList segments;
    public final RangeCalculator calculator;
    public final CalcContext context;
    public final int expectedValue;

    public LayoutUpdateTask(LayoutState state, ResultCollector collector,
                     IntSegmentList segments, RangeCalculator calculator,
                     CalcContext context, int expectedValue) {
        super(state, collector);
        this.state = state;
        this.segments = segments;
        this.calculator = calculator;
        this.context = context;
        this.expectedValue = expectedValue;
    }

    @Override
    public final boolean isReady() {
        // If the counter has moved since construction, for example expected 3 but now 4, the task
        // counts as stale and run adds a failure instead of computing.
        return super.isReady() && state.counter.get() == expectedValue;
    }

    @Override
    public final Object compute() {
        LayoutHost state = this.state;
        IntSegmentList segments = this.segments;
        ReentrantLock lock = segments.lock;
        // The finally block releases the segment lock even if the range pass throws.
        lock.lock();
        try {
            state.layout.setLayoutBusy(true);
            ItemList list = state.items;
            int last = list.list.size() - 1;
            // The range runs from 0 through size - 1, so it covers the whole list.
            list.applyRange(0, last,
                    new androidx.fragment.app.u6e6u6d6u6e2(this, this.calculator, this.context,
                            segments));
        } finally {
            lock.unlock();
        }

        return null;
    }

}
