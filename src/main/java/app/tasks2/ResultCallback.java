/*
 * Helps a font request: the object a loader keeps to build typefaces with.
 */
package app.tasks2;

public final class ResultCallback {
}
