/* The collector a load event is reported through; its listeners receive the events as Chunks. */
package app.sync;

public final class Collector {}
