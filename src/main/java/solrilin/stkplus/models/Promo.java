package solrilin.stkplus.models;

import com.orm.SugarRecord;

import org.json.JSONObject;

/**
 * One promo of a network's list. A saved Promo is a bookmark.
 */
public class Promo extends SugarRecord {

    String network;
    String keyword;
    String sendTo;
    String description;
    String link;
    int cost;

    public Promo() {
    }

    /**
     * Reads one entry of a list's "promos" array: keyword, send_to ("call", "link" or a number),
     * description, link and cost.
     */
    public Promo(String network, JSONObject promo) {
        this.network = network;
        keyword = promo.optString("keyword");
        sendTo = promo.optString("send_to");
        description = promo.optString("description");
        link = promo.optString("link");
        cost = promo.optInt("cost");
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }
}
