/* Stand-in for a holder of one boolean flag. */
package flags;

public final class FlagHolder {
  public boolean value;
}
