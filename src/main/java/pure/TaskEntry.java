/*
 * A name paired with a task object, both fixed at construction.
 */
package pure;

/** A named download task of the app ("video_download", "m3u8_download"). */
public class TaskEntry {
    public final String name;
    public final Object task;

    public TaskEntry(String name, Object task) {
        this.name = name;
        this.task = task;
    }

    public String getName() {
        return name;
    }

    public Object getTask() {
        return task;
    }
}
