package pure;

/** A fragment driven by a presenter, which gets the back press first. */
public abstract class PresenterFragment extends ScreenFragment {
    /** True when the presenter consumed the back press. */
    public abstract boolean handleBackPress();
}
