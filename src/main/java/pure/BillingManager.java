/*
 * Loads the products once from assets/products.json and caches them in a static list shared by the
 * whole process. isPremiumAvailable is true when that list is non-empty. purchase turns premium on
 * in the app's settings only when answerPaid is set.
 */
package pure;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Billing stand-in (the billing service is not served): the products are the list the app ships
 * (assets/products.json), and every purchase is answered unpaid, so premium stays off. Only a
 * test's own call to setAnswerPaid(true) makes purchases answer paid.
 */
public final class BillingManager {
    private static List<Product> products;
    private static boolean answerPaid;

    private BillingManager() {
    }

    /** The products on offer; an unreadable list fails. */
    public static synchronized List<Product> queryProducts(Context context) throws IOException, JSONException {
        // The cache is set only after a successful read. A failed read leaves it null, so the next
        // call tries again.
        if (products == null) {
            try (InputStream in = context.getAssets().open("products.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                // The whole file is buffered before decoding, so a multi-byte character is never
                // split across two reads.
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                List<Product> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // period, price and priceMicros are required and throw JSONException when
                    // missing; introPrice and introPriceMicros fall back to "" and 0.
                    list.add(new Product(o.getString("period"), o.getString("price"), o.getLong("priceMicros"),
                            o.optString("introPrice"), o.optLong("introPriceMicros")));
                }
                products = list;
            }
        }
        return products;
    }

    /** Whether premium can be bought here: billing has products on offer. */
    public static boolean isPremiumAvailable() {
        try {
            // Any read or parse failure counts as premium not available, rather than an error.
            return !queryProducts(ModelHolder.getInstance()).isEmpty();
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /** Sends a billing message (ResourceIds.msg_billing_*) to the app. */
    public static void sendMessage(int what) {
        ModelHolder.getInstance().sendMessage(what);
    }

    /** Buys the product; true when paid, which turns premium on. */
    public static boolean purchase(Product product) {
        if (!answerPaid) return false;
        ModelHolder app = ModelHolder.getInstance();
        app.getSettings().setPremium(true);
        // refreshState runs after setPremium, so it sees the new value.
        app.refreshState();
        return true;
    }

    /** For tests only: whether purchases are answered paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }
}
