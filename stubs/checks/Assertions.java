/* Stand-in for a library's precondition helper (library insides): a failed check throws with the joined parts. */
package checks;

public final class Assertions {
  private Assertions() {}

  public static void failWith(Object... parts) {
    StringBuilder message = new StringBuilder();
    for (Object part : parts) message.append(part);
    throw new IllegalArgumentException(message.toString());
  }
}
