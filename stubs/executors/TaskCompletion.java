/* Stand-in for a library executor's task future. */
package executors;

import completion.AbstractCompletion;

public class TaskCompletion extends AbstractCompletion {
}
