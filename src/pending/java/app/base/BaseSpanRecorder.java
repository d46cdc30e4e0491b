package app.base;

import app.util4.SpanReporter;

import tracing.SpanSink;

/**
 * Base class for span recorders and outputs.
 */
public abstract class BaseSpanRecorder implements SpanSink, SpanReporter {
}
