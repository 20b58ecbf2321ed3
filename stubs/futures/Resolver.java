/*
 * Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Resolver (library insides):
 * given the completer of a new future, starts the work that completes it and returns a label.
 */
package futures;

import completion.Completer;

public interface Resolver {
  Object attachCompleter(Completer completer) throws Exception;
}
