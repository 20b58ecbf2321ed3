/*
 * Work that produces one value off the calling thread; its result, or its failure, completes the
 * future a completer stands for.
 */
package app.media;

public interface Fetcher {
    Object fetch() throws Exception;
}
