/* Stand-in for a library's job settings (not served). */
package jobs;

public final class JobSettings {}
