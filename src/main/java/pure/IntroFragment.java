/*
 * Shows the first-run intro as a pager of two or three pages with an indicator and a skip button.
 * Leaving it, by skip, auto-skip or back, replaces the fragment with BrowserHomeFragment. Only the
 * skip path also turns the intro off in settings. Delayed and incoming messages arrive in
 * handleMessage: the auto-skip timer, page count changes and a placement check. Views must be
 * created in onCreateView before setupPager or any message handler runs.
 */
package pure;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

public class IntroFragment extends BaseFragment<MainController> {
    /**
     * Message codes are resource ids so they stay distinct from other codes in the same handler.
     */
    private static final int MSG_AUTO_SKIP = R.id.jw;
    private static final int MSG_UPDATE_PAGE_COUNT = R.id.ld;

    public View rootView;
    public PageCountAdapter pageCountAdapter;
    public IntroPagerAdapter adapter;
    public PagerView pager;
    public PageIndicatorView pageIndicator;
    public TextView skipButton;
    public boolean splashShown = false;

    public IntroFragment() {
    }


    @Override
    public boolean onBackPressed() {
        // Back leaves the intro without disabling it, so it can appear again.
        showContentFragment();
        return true;
    }

    public final void updateSkipButton() {
        // The skip button shows only on the last page. Reaching that page also queues an auto-skip
        // that presses the button after 2000 ms; leaving it cancels the auto-skip.
        if (pager.getCurrentItem() == adapter.getPageCount() - 1) {
            sendMessageDelayed(MSG_AUTO_SKIP, 2000L);
            skipButton.setVisibility(View.VISIBLE);
        } else {
            removeMessages(MSG_AUTO_SKIP);
            skipButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void setupPager() {
        pageCountAdapter = new PageCountAdapter();
        adapter = new IntroPagerAdapter(pageCountAdapter);
        pager.setAdapter(adapter);
        pageIndicator.setViewPager(pager);
        pageIndicator.setOnPageChangeListener(new IntroPageChangeListener(this));

        TextView skipText = (TextView) rootView.findViewById(R.id.et);
        skipText.setText(StringFormatter.getString(getContext(), R.string.ih));

        // A click cancels any pending auto-skip so it cannot fire a second transition.
        skipButton.setOnClickListener(v -> {
            removeMessages(MSG_AUTO_SKIP);
            client.getSettings().setIntroEnabled(false);
            showContentFragment();
        });

    }

    public final void showContentFragment() {

        // Skips the transaction when the fragment is detached or the activity is finishing.
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;

        BrowserHomeFragment fragment = new BrowserHomeFragment();

        // Replaces whatever is in the container with the home fragment and selects it, all in one
        // commit.
        ScreenTransaction t = getActivity().getFragmentStack().beginTransaction();
        t.replace(R.id.iq, fragment);
        t.select(fragment);

        t.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        pager.onHostPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the full-screen and translucent status bar settings when the intro leaves view.
        ScreenHelper.setFullScreen(getActivity(), false);
        ScreenHelper.setStatusBarTranslucent(getActivity(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ca, container, false);

        // The pager and indicator are built in code with the same ids as the layout placeholders,
        // then looked up again by those ids below.
        PagerView createdView = new PagerView(client);
        createdView.setId(R.id.v1);

        PageIndicatorView indicator = new PageIndicatorView(client);
        indicator.setId(R.id.o_);

        ViewBinder.bind(rootView.findViewById(R.id.v1), createdView);
        ViewBinder.bind(rootView.findViewById(R.id.o_), indicator);

        pager = (PagerView)rootView.findViewById(R.id.v1);
        pageIndicator = (PageIndicatorView)rootView.findViewById(R.id.o_);
        skipButton = (TextView)rootView.findViewById(R.id.et);

        skipButton.setText(StringFormatter.getString(client, R.string.ih));
        setupPager();
        return rootView;
    }

    @Override
    public void handleMessage(Message msg) {
        int msgId = msg.what;
        if (msgId == MSG_AUTO_SKIP)
            skipButton.performClick();
        else if (MSG_UPDATE_PAGE_COUNT == msgId) {
            // Recounts pages, refreshes the pager, then re-checks whether the current page is now
            // the last.
            pageCountAdapter.updatePageCount();
            adapter.notifyPagesChanged();
            updateSkipButton();
        }
        else if (R.id.pm == msgId) {
            // The splash placement is marked shown while splashShown is false, and msg.arg1 is
            // written back for the sender to read.
            Object placementId = msg.obj;
            if (placementId.equals(Placement.SPLASH.getPlacementId())) {
                if (!splashShown) {
                    Placement.SPLASH.markShown();
                }

                msg.arg1 = R.id.ku;
            }
        }
    }

    class PageCountAdapter extends BaseAdapter {
        public int pageCount;

        public PageCountAdapter() {
            updatePageCount();
        }

        public void updatePageCount() {
            // Three pages when the controller reports an extra intro page, otherwise two.
            pageCount = ((MainController) IntroFragment.this.client).hasExtraIntroPage() ? 3 : 2;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A fresh view is inflated on each call; the passed-in view is not reused.
            view = View.inflate(IntroFragment.this.client, R.layout.cq, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.hj);
            TextView titleView = (TextView) view.findViewById(R.id.ei);
            TextView messageView = (TextView) view.findViewById(R.id.nm);
            int imageResId = R.drawable.gz;
            int titleId = R.string.ii;
            int stringId = R.string.ii;
            // Indexes 0 to 2 pick the image, title and message; any other index keeps the page-0
            // image and the ii string for both texts.
            switch(i) {
                case 0:
                    imageResId = R.drawable.gz;
                    titleId = R.string.ii;
                    stringId = R.string.il;
                    break;
                case 1:
                    imageResId = R.drawable.gy;
                    titleId = R.string.ij;
                    stringId = R.string.im;
                    break;
                case 2:
                    imageResId = R.drawable.h0;
                    titleId = R.string.ik;
                    stringId = R.string.in;
                    break;
            }

            imageView.setImageResource(imageResId);
            view.setBackgroundColor(Color.WHITE);
            titleView.setText(StringFormatter.getString(IntroFragment.this.client, titleId));
            messageView.setText(StringFormatter.getString(IntroFragment.this.client, stringId));

            return view;
        }
    }
}
