package app.base;

import app.util4.SpanReporter;

import tracing.SpanSink;

/**
 * Base class for span collectors and reporters.
 */
public abstract class BaseSpanCollector implements SpanSink, SpanReporter {
}
