/*
 * Drives the sniff screen. A URL arrives from a shared ACTION_SEND intent, a call to loadUrl or
 * the clipboard; a new SniffTask is started on the controller in place of any running one, and the
 * view moves through SniffView states. Results come back as messages to handleMessage, keyed by
 * resource ids. Finish messages set sniffFinished and STATE_DONE, a found message shows the stored
 * sources, and placement messages show download info, the placement or the guide. resumeSniffing
 * schedules a clipboard paste 1000 ms later unless a share just set skipNextPaste, and
 * handleIntent may ask once per process for overlay permission.
 */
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
 * every path that starts a new task sets pageUrl first and then sets STATE_SNIFFING.
 */
public class SniffPresenter extends BasePresenter<SniffView, MainController> {


    /**
     * True once an R.id.lo, R.id.lq or R.id.mi message has arrived; refreshIfNeeded redraws only
     * while it is set. handleIntent, loadUrl, the share branch of handleShareIntent and a paste
     * that replaces a task all clear it.
     */
    public boolean sniffFinished;
    /**
     * After either intent handler finishes, it holds the intent's "download" boolean extra, false
     * when absent.
     */
    public boolean fromDownload;
    /**
     * Last URL handed to a task. It stays set after releaseSniffTask, and loadUrl and
     * pasteFromClipboard compare against it only while a task exists.
     */
    public String pageUrl;
    /**
     * Null before the first start and after releaseSniffTask. The R.id.mi and R.id.ml messages
     * dereference it, so they expect a live task.
     */
    public SniffTask sniffTask;

    /**
     * Set by a share so that the next resumeSniffing skips the delayed clipboard paste. Resume
     * clears it, so exactly one resume is skipped.
     */
    public boolean skipNextPaste = false;
    /**
     * When set, the next resumeSniffing starts the monitor if overlay permission is now held and
     * the feature is enabled, then clears it; handleIntent also clears it.
     */
    public boolean pendingOverlayCheck;
    public static boolean overlayPromptChecked = false;
    public SniffPresenter(BaseActivity host) {
        super(host);
    }

    // Sets the flag that is checked again when the screen resumes.
    public static boolean setPendingOverlayCheck(SniffPresenter presenter, boolean pendingOverlayCheck) {
        presenter.pendingOverlayCheck = pendingOverlayCheck;
        return pendingOverlayCheck;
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

    /**
     * Returns null when no task exists; otherwise it asks the task for its URL instead of reading
     * pageUrl.
     */
    public String getTaskUrl(){

        if(sniffTask == null){
            return null;
        }

        return sniffTask.getUrl();
    }

    public boolean isSniffFinished(){
        return sniffFinished;
    }

    public void refreshIfNeeded() {

        // Redraws only on API levels above M, and only after a task has reported (sniffFinished
        // is true).
        if(SystemInfo.SDK_INT > Build.VERSION_CODES.M
                && sniffFinished){

            view.refresh();
        }
    }

    /**
     * Only an ACTION_SEND intent whose EXTRA_TEXT starts with lowercase "http" starts a task, and
     * the prefix test is case sensitive, unlike pasteFromClipboard's. If the controller is not
     * ready, the main activity is relaunched with CLEAR_TOP and this one finishes, leaving
     * fromDownload untouched.
     */
    public void handleShareIntent(Intent intent){

        String action = intent.getAction();

        if(Intent.ACTION_SEND.equals(action) ){

            if(!controller.isReady()){

                Intent relaunch = new Intent(getContext(), ActivityRegistry.mainActivity());
                relaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                relaunch.putExtra("With_Interstitial", false);
                ActivityLauncher.start(getContext(), relaunch);
                getContext().finish();
                return;
            }

            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Empty or non-http text starts nothing, and control falls through to the fromDownload
            // update.
            if(TextUtils.isEmpty(text)
                    || !text.startsWith("http")){

            }else{
                pageUrl = text;
                controller.getLinkRecorder().record(pageUrl);

                if(sniffTask != null){
                    sniffTask.cancel();
                }

                sniffTask = new SniffTask();
                sniffTask.start(controller, pageUrl);
                skipNextPaste = true;
                fromDownload = true;
                sniffFinished = false;

                view.update(SniffView.STATE_SNIFFING, null);

                // The shared URL goes onto the clipboard, so a later pasteFromClipboard finds text
                // equal to pageUrl and, while the task exists, starts nothing new.
                final ClipboardManager clipboard = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);

                clipboard.setPrimaryClip(ClipData.newPlainText("0", pageUrl));

                Analytics.logEvent(controller, Actions.CATEGORY_SNIFF, Actions.ACTION_SHARE, "sniff_share_send");

                // The DOWNLOAD_INFO placement is loaded only when it is not loaded yet.
                if(!Placement.DOWNLOAD_INFO.isLoaded()) Placement.DOWNLOAD_INFO.load();
            }
        }

        fromDownload = intent.getBooleanExtra("download", false);
    }
    /**
     * Needs a non-null text whenever a task exists, because text.equals is called. The same URL as
     * the live task is ignored; with no task, any text, even the old pageUrl, starts a new one.
     * Unlike the share paths, it neither records the link nor touches the clipboard.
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

        sniffFinished = false;

        view.update(SniffView.STATE_SNIFFING, null);
    }

    @Override
    public void handleIntent() {
        // Reads the activity's current intent. Its share branch mirrors handleShareIntent, but it
        // relaunches the launch activity when the controller is not ready and leaves sniffFinished
        // to the reset further down, which runs for every intent.
        Intent intent = getContext().getIntent();

        if(Intent.ACTION_SEND.equals(intent.getAction())){

            if(!controller.isReady()){
                Intent relaunch = new Intent(getContext(), ActivityRegistry.launchActivity());
                relaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                relaunch.putExtra("With_Interstitial", false);
                ActivityLauncher.start(getContext(), relaunch);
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
                skipNextPaste = true;
                fromDownload = true;

                final ClipboardManager clipboard = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);

                clipboard.setPrimaryClip(ClipData.newPlainText("0", pageUrl));

                view.update(SniffView.STATE_SNIFFING, null);

                Placement placement = Placement.DOWNLOAD_INFO;
                Analytics.logEvent(controller, Actions.CATEGORY_SNIFF, Actions.ACTION_SHARE, "sniff_share_send");
                if(!placement.isLoaded()) placement.load();
            }
        }

        fromDownload = intent.getBooleanExtra("download", false);

        sniffFinished = false;

        // The SNIFF placement is loaded only if not yet loaded, while SNIFF_GUIDE is loaded on
        // every call.
        Placement placement = Placement.SNIFF;
        if(!placement.isLoaded()) placement.load();

        Placement.SNIFF_GUIDE.load();

        pendingOverlayCheck = false;

        // overlayPromptChecked is static, so this overlay check runs at most once across all
        // presenter instances in the process.
        if(!overlayPromptChecked && controller.isReady()){
            overlayPromptChecked = true;

            // The dialog appears only when overlay permission is missing and the feature is
            // enabled. The one-time check is spent either way, because the flag was already set.
            if(!PermissionUtils.hasOverlayPermission(getContext())
                    && controller.getSettings().isFeatureEnabled()){

                showOverlayPermissionDialog();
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

        // The view is cleared even when no task existed, and the SNIFF placement is released only
        // while it is active.
        view.clear();

        Placement placement = Placement.SNIFF;
        if(placement.isActive()) placement.release();
    }

    @Override
    public void resumeSniffing() {
        // The monitor is refreshed on every resume, before the pending overlay check.
        controller.getMonitor().refresh();

        // The flag is cleared whether or not the monitor started, so a missing permission is not
        // checked again on later resumes.
        if(pendingOverlayCheck){

            if(PermissionUtils.hasOverlayPermission(getContext())
                    && controller.getSettings().isFeatureEnabled()){
                controller.getMonitor().start(controller);
            }

            pendingOverlayCheck = false;
        }

        // R.id.ln comes back to handleMessage, which calls pasteFromClipboard, so the clipboard is
        // read one second after resume.
        if(!skipNextPaste) controller.sendMessageDelayed(R.id.ln, 1000L);

        skipNextPaste = false;
    }

    @Override
    public void onStateChanged(DownloadState state, DownloadInfo info, final Object data) {

    }

    /**
     * Dispatches on msg.what as a resource id, and ids not listed are ignored. Several cases cast
     * msg.obj to ObjectValue or use sniffTask without checks, so senders must supply those.
     */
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

                sniffFinished = true;
                view.update(SniffView.STATE_DONE, null);
                break;
            case R.id.lq:
                sniffFinished = true;

                view.update(SniffView.STATE_DONE, null);
                break;

            case R.id.ln:
                pasteFromClipboard();
                break;

            case R.id.mf:

                // A single ObjectValue is shown as a one-element list; any other obj, including
                // null, is ignored.
                if(msg.obj instanceof ObjectValue){

                    ArrayList<ObjectValue> list = new ArrayList<>();

                    list.add((ObjectValue) msg.obj);
                    view.showSources(list);
                }
                break;

            case R.id.mi:

                // Looks up the download task by the live task's URL in the global model's task
                // store, then the sources stored for it. For example, three stored sources give
                // STATE_FOUND with the first one and a shown list of three.
                DownloadTask task = ((MainController)ModelHolder.getInstance()).getTaskStore().findByUrl(sniffTask.getUrl());

                ArrayList<ObjectValue> sources = ((MainController)ModelHolder.getInstance()).getSourceStore().getSources(task);

                // STATE_FOUND is sent only when at least one source exists. The full list, even if
                // empty, is still shown.
                if(sources.size() > 0){

                    view.update(SniffView.STATE_FOUND, sources.get(0));
                }

                view.showSources(sources);

                // A pending R.id.lq would later set STATE_DONE over the shown sources, so it is
                // removed here.
                controller.removeMessages(R.id.lq);

                sniffFinished = true;

                break;

            case R.id.ml:

                // Forwards arg1 to the live task.
                sniffTask.onEvent(msg.arg1);

                break;

            case R.id.pi:
                // msg.obj is compared with three placement keys in order. The first match decides,
                // and an obj equal to none of them does nothing.
                if(Placement.DOWNLOAD_INFO.getKey().equals(msg.obj)){

                    view.showDownloadInfo();
                }else if(Placement.SNIFF.getKey().equals(msg.obj)){

                    view.update(SniffView.STATE_PLACEMENT, null);
                }else if(Placement.SNIFF_GUIDE.getKey().equals(msg.obj)){
                    GuidePlacement guidePlacement = (GuidePlacement) Placement.SNIFF_GUIDE.getLoader();

                    GuideItem guideItem = guidePlacement.getItem();

                    // Only a GuideInfo item produces STATE_GUIDE, with its data as payload; other
                    // guide items show nothing.
                    if(guideItem instanceof GuideInfo){

                        GuideInfo guideInfo = (GuideInfo) guideItem;

                        view.update(SniffView.STATE_GUIDE, guideInfo.getData());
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

            // msg.obj must be an ObjectValue in these two cases, or the cast throws
            // ClassCastException.
            case R.id.ma:
                view.addDownloadTask((ObjectValue) msg.obj);
                break;
            case R.id.m_:
                view.onItemClick((ObjectValue) msg.obj);
                break;
        }
    }

    public final void pasteFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);
        String txt;
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
            txt = clipText != null ? clipText.toString() : "";
        } else {
            txt = "";
        }
        if (!TextUtils.isEmpty(txt) && txt.toLowerCase().startsWith("http")) {


            controller.getLinkRecorder().record(txt);


            // With a live task, only different text restarts it. Equal text, such as the URL a
            // share put on the clipboard, changes nothing.
            if(sniffTask != null){

                if(!txt.equals(pageUrl)){
                    pageUrl = txt;
                    sniffTask.cancel();

                    sniffTask = new SniffTask();
                    sniffTask.start(controller, pageUrl);

                    sniffFinished = false;

                    view.update(SniffView.STATE_SNIFFING, null);
                }

            }else{

                // With no task, the text starts one even if it equals pageUrl, and sniffFinished
                // is left as it was.
                pageUrl = txt;

                sniffTask = new SniffTask();
                sniffTask.start(controller, pageUrl);

                view.update(SniffView.STATE_SNIFFING, null);
            }
        }
    }


    /**
     * The dialog is not cancelable, so only its two buttons close it, and each button's listener
     * is given this presenter.
     */
    public void showOverlayPermissionDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setCancelable(false);
        builder.setTitle(StringFormatter.getString(getContext(), R.string.kr));
        builder.setMessage(StringFormatter.getString(getContext(), R.string.h1));
        builder.setPositiveButton(StringFormatter.getString(getContext(), R.string.k2), new LoginClickListener(this));
        builder.setNegativeButton(StringFormatter.getString(getContext(), R.string.co), new CancelClickListener(this));
        builder.show();
    }
}
