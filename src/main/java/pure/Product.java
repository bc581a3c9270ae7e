/*
 * Holds one billing subscription offer as values fixed once in the constructor, and its public
 * final fields and its getters give the same data.
 */
package pure;

/**
 * A subscription offered by billing: its period code (P1W, P1M, P3M, P6M, P1Y), its display price
 * and price in micros, and the intro price ("" and 0 when there is none).
 */
public class Product {
    public final String period;
    public final String price;
    /**
     * Price in micros is in millionths of the currency unit, so 4.99 is stored as 4990000.
     */
    public final long priceMicros;
    public final String introPrice;
    public final long introPriceMicros;

    /**
     * No argument is checked, and an offer with no intro price passes "" and 0.
     */
    public Product(String period, String price, long priceMicros, String introPrice,
                   long introPriceMicros) {
        this.period = period;
        this.price = price;
        this.priceMicros = priceMicros;
        this.introPrice = introPrice;
        this.introPriceMicros = introPriceMicros;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getIntroPrice() {
        return introPrice;
    }

    public long getIntroPriceMicros() {
        return introPriceMicros;
    }
}
