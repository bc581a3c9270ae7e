/*
 * Page listener that holds its IntroFragment and asks it to refresh the skip button on every page
 * selection; the position is not used.
 */
package pure;

/** Updates the intro's skip button when the page changes. */
public class IntroPageChangeListener implements PagerView.OnPageChangeListener {
    public final IntroFragment fragment;

    public IntroPageChangeListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateSkipButton();
    }
}
