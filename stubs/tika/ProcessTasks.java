/*
 * Stand-in for the private shutdown-hook lambda of Tika's AbstractExternalProcessParser and
 * ProcessUtils (the served JAR keeps it private): it forcibly destroys every external process
 * still running. Tika keeps those processes in a private map that no public API exposes, so this
 * destroys the running child processes of this process, which include them.
 */
package tika;

public final class ProcessTasks {
  private ProcessTasks() {}

  public static void destroyProcesses() {
    ProcessHandle.current().children().forEach(ProcessHandle::destroyForcibly);
  }
}
