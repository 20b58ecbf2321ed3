/* Stand-in for Flutter's generated plugin registrant entry (library internals). */
package plugins;

public final class GeneratedPlugin {}
