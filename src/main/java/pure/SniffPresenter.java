package pure;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;

/**
 * Presenter for the sniff screen. It holds the current page URL and at most one live SniffTask;
 * every path that starts a new task sets pageUrl first and then calls update(35).
 */
public class SniffPresenter extends BasePresenter<SniffView, MainController> {


    public boolean sniffing;
    public boolean fromDownload;
    public String pageUrl;
    public SniffTask sniffTask;

    public boolean adPending = false;
    public boolean pendingLoginCheck;
    public static boolean interstitialShown = false;
    public SniffPresenter(BaseActivity host) {
        super(host);
    }

    // Sets the flag that is checked again when the screen resumes.
    public static boolean setPendingLoginCheck(SniffPresenter presenter, boolean pendingLoginCheck) {
        // Returns the argument unchanged, so the call can be used as an expression.
        presenter.pendingLoginCheck = pendingLoginCheck;
        return pendingLoginCheck;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public String getUrl(){
        return pageUrl;
    }

    public String getTaskUrl(){

        // Null until a share, a paste or loadUrl has started a task.
        if(sniffTask == null){
            return null;
        }

        return sniffTask.getUrl();
    }

    public boolean isSniffing(){
        return sniffing;
    }

    public void refreshIfNeeded() {

        // Redraws only on API levels above M, and only after a task has reported (sniffing is
        // true).
        if(SystemInfo.SDK_INT > Build.VERSION_CODES.M
                && sniffing){

            view.refresh();
        }
    }

    public void handleShareIntent(Intent intent){

        String action = intent.getAction();

        if(Intent.ACTION_SEND.equals(action) ){

            // When the controller is not ready, the main activity is relaunched with CLEAR_TOP and
            // this one finishes. The shared text is not passed on, and the return skips the
            // fromDownload line at the end.
            if(!controller.isReady()){

                Intent siw = new Intent(getContext(), ActivityRegistry.mainActivity());
                siw.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                siw.putExtra("With_Interstitial", false);
                ActivityLauncher.start(getContext(), siw);
                getContext().finish();
                return;
            }

            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Only text starting with lowercase "http" starts a sniff. Any other text is ignored.
            if(TextUtils.isEmpty(text)
                    || !text.startsWith("http")){

            }else{
                pageUrl = text;
                controller.getLinkRecorder().record(pageUrl);

                // The old task is cancelled before it is replaced, so only one task keeps running.
                if(sniffTask != null){
                    sniffTask.cancel();
                }

                sniffTask = new SniffTask();
                sniffTask.start(controller, pageUrl);
                // Makes the next resumeSniffing skip its delayed clipboard paste once.
                adPending = true;
                fromDownload = true;
                sniffing = false;

                view.update(35, null);

                final ClipboardManager cmb = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);

                // Because the URL is copied to the clipboard, a later pasteFromClipboard sees the
                // same text as pageUrl and leaves the task alone.
                cmb.setPrimaryClip(ClipData.newPlainText("0", pageUrl));

                Analytics.logEvent(controller, Actions.CATEGORY_SNIFF, Actions.ACTION_SHARE, "sniff_share_send");

                if(!Placement.DOWNLOAD_INFO.isLoaded()) Placement.DOWNLOAD_INFO.load();
            }
        }

        // This runs for every intent and overwrites the true set above. After this line,
        // fromDownload is true only if the intent carries the "download" extra.
        fromDownload = intent.getBooleanExtra("download", false);
    }
    /**
     * While a task exists, loading the current URL again does nothing. In that state text must not
     * be null, because equals is called on it.
     */
    public void loadUrl(String text){

        if(sniffTask != null){
            if(text.equals(pageUrl)){
                return;
            }
            sniffTask.cancel();

        }

        pageUrl = text;
        sniffTask = new SniffTask();
        sniffTask.start(controller, pageUrl);

        sniffing = false;

        view.update(35, null);
    }

    @Override
    public void handleIntent() {
        // Reads the activity's own intent. When the controller is not ready, it relaunches the
        // launch activity instead of the main one.
        Intent intent = getContext().getIntent();

        if(Intent.ACTION_SEND.equals(intent.getAction())){

            if(!controller.isReady()){
                Intent siw = new Intent(getContext(), ActivityRegistry.launchActivity());
                siw.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                siw.putExtra("With_Interstitial", false);
                ActivityLauncher.start(getContext(), siw);
                getContext().finish();
                return;
            }

            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if(TextUtils.isEmpty(text)
                    || !text.startsWith("http")){

            }else{
                pageUrl = text;
                controller.getLinkRecorder().record(pageUrl);
                sniffTask = new SniffTask();
                sniffTask.start(controller, pageUrl);
                adPending = true;
                fromDownload = true;

                final ClipboardManager cmb = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);

                cmb.setPrimaryClip(ClipData.newPlainText("0", pageUrl));

                view.update(35, null);

                Placement placement = Placement.DOWNLOAD_INFO;
                Analytics.logEvent(controller, Actions.CATEGORY_SNIFF, Actions.ACTION_SHARE, "sniff_share_send");
                if(!placement.isLoaded()) placement.load();
            }
        }

        fromDownload = intent.getBooleanExtra("download", false);

        // Cleared for every intent, after the share branch has run.
        sniffing = false;

        Placement placement = Placement.SNIFF;
        if(!placement.isLoaded()) placement.load();

        Placement placement1 = Placement.SNIFF_GUIDE;
        // SNIFF_GUIDE is loaded every time, while SNIFF is loaded only when it is not already
        // loaded.
        placement1.load();

        pendingLoginCheck = false;

        // interstitialShown is static, so this login check runs at most once across all presenter
        // instances in the process.
        if(!interstitialShown && controller.isReady()){
            interstitialShown = true;

            if(!PermissionUtils.hasOverlayPermission(getContext())
                    && controller.getSettings().isFeatureEnabled()){

                showLoginDialog();
            }
        }
    }

    @Override
    public void releaseSniffTask() {
        // The reference is dropped after cancel, so a later loadUrl or paste of the same URL starts
        // a new task.
        if(sniffTask != null){
            sniffTask.cancel();
            sniffTask = null;
        }

        view.clear();

        Placement placement = Placement.SNIFF;
        if(placement.isActive()) placement.release();
    }

    @Override
    public void resumeSniffing() {
        controller.getMonitor().refresh();

        // The monitor starts only if permission is granted and the feature is enabled at resume
        // time. The flag is cleared either way.
        if(pendingLoginCheck){

            if(PermissionUtils.hasOverlayPermission(getContext())
                    && controller.getSettings().isFeatureEnabled()){
                controller.getMonitor().start(controller);
            }

            pendingLoginCheck = false;
        }

        // Schedules a clipboard paste (R.id.ln) one second later, except on the first resume after
        // a share.
        if(!adPending) controller.sendMessageDelayed(R.id.ln, 1000L);

        adPending = false;
    }

    @Override
    public void onStateChanged(DownloadState state, DownloadInfo info, final Object data) {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case R.id.jd:
                view.reset();
                break;
            case R.id.je:
            case R.id.jf:
                view.reset();

                break;
            case R.id.lo:

                sniffing = true;
                view.update(36, null);
                break;
            case R.id.lq:
                sniffing = true;

                view.update(36, null);
                break;

            case R.id.ln:
                pasteFromClipboard();
                break;

            case R.id.mf:

                // Messages whose obj is not an ObjectValue are ignored.
                if(msg.obj instanceof ObjectValue){

                    ArrayList<ObjectValue> list = new ArrayList<>();

                    list.add((ObjectValue) msg.obj);
                    ((SniffView)view).showSources(list);
                }
                break;

            case R.id.mi:

                // Requires a started sniffTask. The stores are taken from the current activity,
                // which must be a MainController.
                String str = sniffTask.getUrl();

                DownloadTask task = ((MainController)ModelHolder.getInstance()).getTaskStore().findByUrl(str);

                ArrayList<ObjectValue> sources = ((MainController)ModelHolder.getInstance()).getSourceStore().getSources(task);

                // update(33) is sent only when at least one source exists. The full list, even if
                // empty, is still shown.
                if(sources.size() > 0){

                    view.update(33, sources.get(0));
                }

                ((SniffView)view).showSources(sources);

                // A pending R.id.lq would later call update(36) over the shown sources, so it is
                // removed here.
                controller.removeMessages(R.id.lq);

                sniffing = true;

                break;

            case R.id.ml:

                int what = msg.arg1;

                // Requires a started sniffTask. arg1 is passed through as the event code.
                sniffTask.onEvent(what);

                break;

            case R.id.pi:
                // obj is compared against each placement key. An obj that matches none does
                // nothing.
                if(Placement.DOWNLOAD_INFO.getKey().equals(msg.obj)){

                    view.showDownloadInfo();
                }else if(Placement.SNIFF.getKey().equals(msg.obj)){

                    view.update(34, null);
                }else if(Placement.SNIFF_GUIDE.getKey().equals(msg.obj)){
                    GuidePlacement guidePlacement = (GuidePlacement) Placement.SNIFF_GUIDE.getLoader();

                    GuideItem guideItem = guidePlacement.getItem();

                    if(guideItem instanceof GuideInfo){

                        GuideInfo guideInfo = (GuideInfo) guideItem;

                        view.update(37, guideInfo.getData());
                    }
                }

                break;

            case R.id.m2:
            case R.id.m3:
            case R.id.m4:
            case R.id.m5:
            case R.id.m6:
            case R.id.m7:
            case R.id.m8:
            case R.id.m9:

                view.reset();
                break;

            case R.id.ma:
                view.addDownloadTask((ObjectValue) msg.obj);
                break;
            case R.id.m_:
                view.onItemClick((ObjectValue) msg.obj);
                break;
        }
    }

    public final void pasteFromClipboard() {
        ClipboardManager cmb = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);
        String txt;
        // A missing clip, an empty clip or a non-text first item is all treated as "".
        if (cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
            CharSequence clipText = cmb.getPrimaryClip().getItemAt(0).getText();
            txt = clipText != null ? clipText.toString() : "";
        } else {
            txt = "";
        }
        if (!TextUtils.isEmpty(txt) && txt.toLowerCase().startsWith("http")) {


            // The link is recorded even when it matches the current URL.
            controller.getLinkRecorder().record(txt);


            if(sniffTask != null){

                // Pasting the current URL again does not restart the task.
                if(!txt.equals(pageUrl)){
                    pageUrl = txt;
                    sniffTask.cancel();

                    sniffTask = new SniffTask();
                    sniffTask.start(controller, pageUrl);

                    sniffing = false;

                    pageUrl = txt;

                    view.update(35, null);
                }

            }else if(sniffTask == null){

                pageUrl = txt;

                sniffTask = new SniffTask();
                sniffTask.start(controller, pageUrl);

                view.update(35, null);
            }
        }
    }


    public void showLoginDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle(StringFormatter.getString(getContext(), R.string.kr));
        builder.setMessage(StringFormatter.getString(getContext(), R.string.h1));
        builder.setPositiveButton(StringFormatter.getString(getContext(), R.string.k2), new LoginClickListener(this));
        builder.setNegativeButton(StringFormatter.getString(getContext(), R.string.co), new CancelClickListener(this));
        builder.show();
    }
}
