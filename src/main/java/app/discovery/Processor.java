/*
 * A single-method interface that turns a task into a result object.
 */
package app.discovery;

import app.work.Task;

public interface Processor {
    Object process(Task task);
}
