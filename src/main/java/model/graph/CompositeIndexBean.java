package model.graph;

/**
 * One point of a line chart: the x label and its rate.
 */
public class CompositeIndexBean {

    private String tradeDate;
    private double rate;

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
