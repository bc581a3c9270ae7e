/*
 * Task whose fetch builds the guide from the sniff_guide string resource, with no I/O, and whose
 * getItem reads the stored result back as a GuideItem.
 */
package pure;

import com.humphleo.pure.browser2.R;

/** Loads the sniff guide (SNIFF_GUIDE's task): the guide ships with the app, so it is always there. */
public class GuidePlacement extends BaseTask {
    public GuidePlacement(ModelHolder app, Placement placement) {
        super(app, placement);
    }

    @Override
    protected TaskResult fetch() {
        return new GuideInfo(app.getString(R.string.sniff_guide));
    }

    public GuideItem getItem() {
        return (GuideItem) getResult();
    }
}
