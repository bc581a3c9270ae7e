package pure;

/** The main screen's presenter: it keeps the screen and the app together. */
public class MainPresenter {
    public final MainActivity activity;
    public final ModelHolder app;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
        this.app = ModelHolder.getInstance();
    }
}
