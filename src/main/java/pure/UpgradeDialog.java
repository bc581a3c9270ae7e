/*
 * Subscription upgrade screen that shows up to three purchasable products and buys the one the
 * user picks. initViews binds the views, wires the clicks and hides the three product slots.
 * onDataLoaded later fills and shows the slots from a product list, formatting prices and
 * discounts from micro-unit amounts. onClick records the chosen slot's product, read from the slot
 * view's tag, in selectedProduct, and the upgrade button passes that product to the view's
 * purchase call. initViews must run before onDataLoaded or onClick, because both use the fields it
 * assigns.
 */
package pure;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ui.view.ShimmerLayout;

import com.humphleo.pure.browser2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * The view fields come in threes, one per product slot; suffix N always refers to the Nth product
 * of the loaded list.
 */
public class UpgradeDialog extends BasePresenter<UpgradePresenter, ModelHolder> implements View.OnClickListener {
    public TextView contentDownload;
    public TextView contentFast;
    public TextView contentNoAds;
    public TextView contentUnlockVideo;
    public TextView desc1;
    public TextView desc2;
    public TextView desc3;
    public TextView descUnit1;
    public TextView descUnit2;
    public TextView descUnit3;
    public TextView oldPrice1;
    public TextView oldPrice2;
    public TextView oldPrice3;
    public ImageView payCheck1;
    public ImageView payCheck2;
    public ImageView payCheck3;
    public View payItem1;
    public View payItem2;
    public View payItem3;
    public TextView popularTag1;
    public TextView popularTag2;
    public TextView popularTag3;
    public TextView privacyDesc;
    /**
     * Null until a slot is clicked or a three-month product is selected automatically in
     * onDataLoaded; while it is null, the upgrade button does nothing.
     */
    public Product selectedProduct;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView offTitle1;
    public TextView offTitle2;
    public TextView offTitle3;

    public UpgradeDialog(BaseActivity viewHost) {
        super(viewHost);
    }

    /**
     * Maps a product's period code, compared in lower case, to a localized label. For example,
     * "P3M" becomes "p3m", then index 2, then the three-month string. Any code outside the five
     * listed, such as "p2w", returns the literal "unknown".
     */
    public final String getPeriodLabel(Product item) {
        String period = item.getPeriod().toLowerCase();
        int index;
        switch (period) {
            case "p1m":
                index = 1;
                break;
            case "p1w":
                index = 0;
                break;
            case "p1y":
                index = 4;
                break;
            case "p3m":
                index = 2;
                break;
            case "p6m":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        if (index == 0) {
            return getString(ResourceIds2.app_weakly, new Object[0]);
        }
        if (index == 1) {
            return getString(ResourceIds2.app_monthly, new Object[0]);
        }
        if (index == 2) {
            return getString(ResourceIds2.app_three_months, new Object[0]);
        }
        if (index == 3) {
            return getString(ResourceIds2.app_half_year, new Object[0]);
        }
        if (index != 4) {
            return "unknown";
        }
        return getString(ResourceIds2.app_yearly, new Object[0]);
    }

    /**
     * Returns the text before the first digit, which keeps the currency symbol from a formatted
     * price: "$4.99" gives "$" and "US$12" gives "US$". A string with no digits, or one that
     * starts with a digit, gives an empty string.
     */
    public final String getLetterPrefix(String str) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char ch = charArray[i];
            if (Character.isDigit(ch)) {
                return str.substring(0, i);
            }
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed below are ignored.
        int id = view.getId();
        if (id == ResourceIds.title_close) {
            this.getActivity().finish();
        } else if (id == ResourceIds.upgrade_btn) {
            // A purchase starts only once a product has been chosen.
            if (this.selectedProduct != null) {
                this.view.purchase(this.selectedProduct);
            }
        } else if (id == ResourceIds.pay_item_1) {
            // Each slot branch marks its own check image as selected and resets the other two, so
            // exactly one slot looks chosen.
            this.payCheck1.setImageResource(R.drawable.vip_offer_item_select);
            this.payCheck2.setImageResource(R.drawable.premium_n);
            this.payCheck3.setImageResource(R.drawable.premium_n);
            // The product is read from the slot's tag, which onDataLoaded sets before it shows the
            // slot.
            this.selectedProduct = (Product) view.getTag();
        } else if (id == ResourceIds.pay_item_2) {
            this.payCheck1.setImageResource(R.drawable.premium_n);
            this.payCheck2.setImageResource(R.drawable.vip_offer_item_select);
            this.payCheck3.setImageResource(R.drawable.premium_n);
            this.selectedProduct = (Product) view.getTag();
        } else if (id == ResourceIds.pay_item_3) {
            this.payCheck1.setImageResource(R.drawable.premium_n);
            this.payCheck2.setImageResource(R.drawable.premium_n);
            this.payCheck3.setImageResource(R.drawable.vip_offer_item_select);
            this.selectedProduct = (Product) view.getTag();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    /**
     * Looks up the shimmer view in rootView on every call rather than keeping it in a field.
     */
    public void startShimmer() {
        ((ShimmerLayout) this.rootView.findViewById(ResourceIds.upgrade_btn_shimmer)).startShimmerAnimation();
    }

    public void stopShimmer() {
        ((ShimmerLayout) this.rootView.findViewById(ResourceIds.upgrade_btn_shimmer)).stopShimmerAnimation();
    }

    /**
     * Binds the fields, wires the click handlers and sets the static texts. onDataLoaded relies on
     * every slot field assigned here.
     */
    @Override
    public void initViews(View view) {
        ((TextView) this.findViewById(ResourceIds.upgrade_btn)).setText(this.getString(ResourceIds2.upgrade_start, new Object[0]));
        ((TextView) this.findViewById(ResourceIds.title_free)).setText(this.getString(ResourceIds2.upgrade_free_title, new Object[0]));
        ((TextView) this.findViewById(ResourceIds.title_free_desc)).setText(this.getString(ResourceIds2.upgrade_free_title_desc, new Object[0]));
        this.contentNoAds = (TextView) this.findViewById(ResourceIds.content_no_ads);
        this.contentFast = (TextView) this.findViewById(ResourceIds.content_fast);
        this.contentDownload = (TextView) this.findViewById(ResourceIds.content_download);
        this.contentUnlockVideo = (TextView) this.findViewById(ResourceIds.content_unlock_video);
        // The benefit lines are formatted through StringFormatter with the host rather than
        // through getString.
        this.contentNoAds.setText(StringFormatter.format(this.host, ResourceIds2.vip_no_ads));
        this.contentFast.setText(StringFormatter.format(this.host, ResourceIds2.vip_fast));
        this.contentDownload.setText(StringFormatter.format(this.host, ResourceIds2.vip_download));
        this.contentUnlockVideo.setText(StringFormatter.format(this.host, ResourceIds2.vip_unlock_sites));
        // The screen itself handles every click, and onClick tells the sources apart by view id.
        this.findViewById(ResourceIds.upgrade_btn).setOnClickListener(this);
        this.findViewById(ResourceIds.title_close).setOnClickListener(this);
        this.payItem1 = this.findViewById(ResourceIds.pay_item_1);
        this.payItem1.setOnClickListener(this);
        this.payCheck1 = (ImageView) this.findViewById(ResourceIds.pay_check_1);
        this.popularTag1 = (TextView) this.findViewById(ResourceIds.popular_tag1);
        this.payItem2 = this.findViewById(ResourceIds.pay_item_2);
        this.payItem2.setOnClickListener(this);
        this.payCheck2 = (ImageView) this.findViewById(ResourceIds.pay_check_2);
        this.popularTag2 = (TextView) this.findViewById(ResourceIds.popular_tag2);
        this.payItem3 = this.findViewById(ResourceIds.pay_item_3);
        this.payItem3.setOnClickListener(this);
        this.payCheck3 = (ImageView) this.findViewById(ResourceIds.pay_check_3);
        this.popularTag3 = (TextView) this.findViewById(ResourceIds.popular_tag3);
        // The slots start hidden and appear only once onDataLoaded receives a non-empty product
        // list.
        this.payItem1.setVisibility(View.GONE);
        this.payItem2.setVisibility(View.GONE);
        this.payItem3.setVisibility(View.GONE);
        this.oldPrice1 = (TextView) this.findViewById(ResourceIds.pay_old_1);
        this.oldPrice2 = (TextView) this.findViewById(ResourceIds.pay_old_2);
        this.oldPrice3 = (TextView) this.findViewById(ResourceIds.pay_old_3);
        // Strike-through is set as the paint flags so the old prices are drawn crossed out beside
        // the intro price.
        this.oldPrice1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.oldPrice2.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.oldPrice3.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.offTitle1 = (TextView) this.findViewById(ResourceIds.pay_title_off_1);
        this.offTitle2 = (TextView) this.findViewById(ResourceIds.pay_title_off_2);
        this.offTitle3 = (TextView) this.findViewById(ResourceIds.pay_title_off_3);
        this.title1 = (TextView) this.findViewById(ResourceIds.pay_title_1);
        this.desc1 = (TextView) this.findViewById(ResourceIds.pay_desc_1);
        this.descUnit1 = (TextView) this.findViewById(ResourceIds.pay_desc_unit_1);
        this.title2 = (TextView) this.findViewById(ResourceIds.pay_title_2);
        this.desc2 = (TextView) this.findViewById(ResourceIds.pay_desc_2);
        this.descUnit2 = (TextView) this.findViewById(ResourceIds.pay_desc_unit_2);
        this.title3 = (TextView) this.findViewById(ResourceIds.pay_title_3);
        this.desc3 = (TextView) this.findViewById(ResourceIds.pay_desc_3);
        this.descUnit3 = (TextView) this.findViewById(ResourceIds.pay_desc_unit_3);
        this.privacyDesc = (TextView) this.findViewById(ResourceIds.upgrade_privacy_desc);
        // Channel users get a different policy text and the full list of benefits. Organic users
        // see only the no-ads line, with a 50 dp top margin instead of 0.
        if (this.controller.isChannel()) {
            this.privacyDesc.setText(this.getString(ResourceIds2.vip_policy_channel, new Object[0]));
        } else {
            this.privacyDesc.setText(this.getString(ResourceIds2.vip_policy_organic, new Object[0]));
        }
        if (this.controller.isChannel()) {
            this.contentNoAds.setVisibility(View.VISIBLE);
            this.contentFast.setVisibility(View.VISIBLE);
            this.contentDownload.setVisibility(View.VISIBLE);
            this.contentUnlockVideo.setVisibility(View.VISIBLE);
            ViewUtils.setTopMargin(this.contentNoAds, DisplayUtils.dpToPx(0.0f));
            // The early return keeps the organic settings below from overriding the channel
            // layout.
            return;
        }
        this.contentNoAds.setVisibility(View.VISIBLE);
        this.contentFast.setVisibility(View.GONE);
        this.contentDownload.setVisibility(View.GONE);
        this.contentUnlockVideo.setVisibility(View.GONE);
        ViewUtils.setTopMargin(this.contentNoAds, DisplayUtils.dpToPx(50.0f));
    }

    private void setTextColorByChecked(int i) {
        int unselectColor = context.getResources().getColor(R.color.text_color_2);
        int selectColor = Color.parseColor("#289147");
        if (i == ResourceIds.pay_item_1) {
            this.oldPrice1.setTextColor(unselectColor);
            this.offTitle1.setTextColor(unselectColor);
            this.title1.setTextColor(unselectColor);
            this.descUnit1.setTextColor(unselectColor);
            this.oldPrice2.setTextColor(selectColor);
            this.offTitle2.setTextColor(selectColor);
            this.title2.setTextColor(selectColor);
            this.descUnit2.setTextColor(selectColor);
            this.oldPrice3.setTextColor(selectColor);
            this.offTitle3.setTextColor(selectColor);
            this.title3.setTextColor(selectColor);
            this.descUnit3.setTextColor(selectColor);
            return;
        }
        if (i == ResourceIds.pay_item_2) {
            this.oldPrice1.setTextColor(selectColor);
            this.offTitle1.setTextColor(selectColor);
            this.title1.setTextColor(selectColor);
            this.descUnit1.setTextColor(selectColor);
            this.oldPrice2.setTextColor(unselectColor);
            this.offTitle2.setTextColor(unselectColor);
            this.title2.setTextColor(unselectColor);
            this.descUnit2.setTextColor(unselectColor);
            this.oldPrice3.setTextColor(selectColor);
            this.offTitle3.setTextColor(selectColor);
            this.title3.setTextColor(selectColor);
            this.descUnit3.setTextColor(selectColor);
            return;
        }
        if (i == ResourceIds.pay_item_3) {
            this.oldPrice1.setTextColor(selectColor);
            this.offTitle1.setTextColor(selectColor);
            this.title1.setTextColor(selectColor);
            this.descUnit1.setTextColor(selectColor);
            this.oldPrice2.setTextColor(selectColor);
            this.offTitle2.setTextColor(selectColor);
            this.title2.setTextColor(selectColor);
            this.descUnit2.setTextColor(selectColor);
            this.oldPrice3.setTextColor(unselectColor);
            this.offTitle3.setTextColor(unselectColor);
            this.title3.setTextColor(unselectColor);
            this.descUnit3.setTextColor(unselectColor);
        }
    }

    /**
     * Percentage saved by the intro price, computed from micro amounts. For example, intro
     * 5,990,000 and regular 9,990,000 give 0.5996; (0.5996 - 1) * -100 = 40.04, shown as "(40%
     * OFF)". With no intro price, it returns an empty string.
     */
    public final String formatDiscount(Product item) {
        if (TextUtils.isEmpty(item.getIntroPrice())) {
            return "";
        }
        float price = ((item.getIntroPriceMicros() / (float) item.getPriceMicros()) - 1.0f) * (-100.0f);
        // new BigDecimal(float) keeps the float's exact binary value, and setScale below then
        // rounds it to a whole number.
        BigDecimal decimal = new BigDecimal(price);
        // Rounded half up, so 40.5 shows as 41.
        return "(" + decimal.setScale(0, RoundingMode.HALF_UP).toString() + "% OFF)";
    }

    /**
     * Formats either the intro price (hasOff true) or the regular price as the currency prefix
     * plus two decimals; a zero amount gives an empty string.
     */
    public final String formatPrice(Product item, boolean hasOff) {
        long price = hasOff ? item.getIntroPriceMicros() : item.getPriceMicros();
        if (price == 0) {
            return "";
        }
        // Only the leading non-digit part of this formatted price string is used, through
        // getLetterPrefix.
        String currencyCode = hasOff ? item.getIntroPrice() : item.getPrice();
        // Micros to units: 4,990,000 / 1,000,000 is 4.99 as a float, exactly 4.9899997..., which
        // rounds half up back to "4.99". With a "$4.99" price string, the result is "$4.99".
        BigDecimal decimal = new BigDecimal(price / 1000000.0f);
        return getLetterPrefix(currencyCode) + decimal.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Type 0 carries the product list and type 1 signals a failed load; other types are ignored.
     */
    @Override
    public void onDataLoaded(int type, Object obj) {
        if (type == 0) {
            // A null or empty list shows only a failure toast and leaves the slots hidden.
            if (obj == null) {
                ToastUtils.show(this.getString(ResourceIds2.load_sub_fail, new Object[0]));
                return;
            }
            List<Product> dataList = (List<Product>) obj;
            if (dataList.size() == 0) {
                ToastUtils.show(this.getString(ResourceIds2.load_sub_fail, new Object[0]));
                return;
            }
            this.payItem1.setVisibility(View.VISIBLE);
            this.payItem2.setVisibility(View.VISIBLE);
            this.payItem3.setVisibility(View.VISIBLE);
            // Products fill the slots in list order, so the first product always goes to slot 1.
            Product item = dataList.get(0);
            // The tag must be set before the onClick call below, because onClick reads the
            // selected product from it.
            this.payItem1.setTag(item);
            // With no intro price, the regular price goes into the main price text and the old
            // price is hidden. Otherwise the regular price becomes the struck-through old price,
            // the intro price becomes the main one and the discount text is filled.
            if (item.getIntroPrice().isEmpty()) {
                ((TextView) this.findViewById(ResourceIds.pay_desc_1)).setText(formatPrice(item, false));
                this.oldPrice1.setVisibility(View.GONE);
            } else {
                this.oldPrice1.setText(formatPrice(item, false));
                this.offTitle1.setText(formatDiscount(item));
                ((TextView) this.findViewById(ResourceIds.pay_desc_1)).setText(formatPrice(item, true));
            }
            // A product whose period contains "p3m" gets the popular tag and is selected by
            // calling onClick with its slot, just as a tap would select it. If several products
            // match, the last one wins.
            if (item.getPeriod().toLowerCase().contains("p3m")) {
                this.popularTag1.setVisibility(View.VISIBLE);
                onClick(this.payItem1);
            }
            ((TextView) this.findViewById(ResourceIds.pay_title_1)).setText(getPeriodLabel(item));
            // Stops when the list has no second product. The same pattern repeats for slots 2 and
            // 3, and any product beyond the third is not shown.
            if (dataList.size() <= 1) {
                return;
            }
            Product item2 = dataList.get(1);
            this.payItem2.setTag(item2);
            if (item2.getIntroPrice().isEmpty()) {
                ((TextView) this.findViewById(ResourceIds.pay_desc_2)).setText(formatPrice(item2, false));
                this.oldPrice2.setVisibility(View.GONE);
            } else {
                this.oldPrice2.setText(formatPrice(item2, false));
                this.offTitle2.setText(formatDiscount(item2));
                ((TextView) this.findViewById(ResourceIds.pay_desc_2)).setText(formatPrice(item2, true));
            }
            if (item2.getPeriod().toLowerCase().contains("p3m")) {
                this.popularTag2.setVisibility(View.VISIBLE);
                onClick(this.payItem2);
            }
            ((TextView) this.findViewById(ResourceIds.pay_title_2)).setText(getPeriodLabel(item2));
            if (dataList.size() <= 2) {
                return;
            }
            Product item3 = dataList.get(2);
            this.payItem3.setTag(item3);
            if (item3.getIntroPrice().isEmpty()) {
                ((TextView) this.findViewById(ResourceIds.pay_desc_3)).setText(formatPrice(item3, false));
                this.oldPrice3.setVisibility(View.GONE);
            } else {
                this.oldPrice3.setText(formatPrice(item3, false));
                this.offTitle3.setText(formatDiscount(item3));
                ((TextView) this.findViewById(ResourceIds.pay_desc_3)).setText(formatPrice(item3, true));
            }
            if (item3.getPeriod().toLowerCase().contains("p3m")) {
                this.popularTag3.setVisibility(View.VISIBLE);
                onClick(this.payItem3);
            }
            ((TextView) this.findViewById(ResourceIds.pay_title_3)).setText(getPeriodLabel(item3));
        } else if (type == 1) {
            // Type 1 reports the failure with the same toast as an empty list.
            ToastUtils.show(this.getString(ResourceIds2.load_sub_fail, new Object[0]));
        }
    }
}
