package solrilin.stkplus.models;

import com.orm.SugarRecord;

/**
 * One sent or called promo of the History. The date is kept as epoch milliseconds in digits.
 */
public class PromoRecent extends SugarRecord {

    String network;
    String keyword;
    String sendTo;
    String date;
    int cost;

    public PromoRecent() {
    }

    public PromoRecent(String network, String keyword, String sendTo, long date, int cost) {
        this.network = network;
        this.keyword = keyword;
        this.sendTo = sendTo;
        this.date = String.valueOf(date);
        this.cost = cost;
    }

    public String getNetwork() {
        return network;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSendTo() {
        return sendTo;
    }

    public String getDate() {
        return date;
    }
}
