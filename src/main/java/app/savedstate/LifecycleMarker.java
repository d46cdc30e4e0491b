package app.savedstate;

/** Marker interface. */
public interface LifecycleMarker {}
