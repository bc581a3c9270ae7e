package pure;

/** What the app knows about this launch: the installed version and how many launches so far. */
public class LaunchInfo {
    public String versionName;
    public int versionCode;
    public long firstInstallTime;
    public int launchCount;
}
