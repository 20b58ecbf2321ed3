/*
 * Abstract base whose subclasses supply an Integer code and an x9.j_2 keyset.
 */
package app.pigeon;

public abstract class PigeonResultBase {

    public abstract Integer getCode();

    public abstract com.google.crypto.tink.Parameters getKeyset();
}
