/* Stand-in for a camera-plugin object holding one value that its message handler sends back as it is. */
package values;

public final class ValueBox {
  public final Object value;

  public ValueBox(Object value) {
    this.value = value;
  }
}
