/* Stand-in for Firebase's qualified component key (not served): a qualifier annotation and a type. */
package registry;

public final class QualifiedKey {
  public final Class<?> qualifier;
  public final Class<?> type;

  public QualifiedKey(Class<?> qualifier, Class<?> type) {
    this.qualifier = qualifier;
    this.type = type;
  }
}
