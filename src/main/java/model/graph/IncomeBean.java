package model.graph;

/**
 * One point of a line chart: the x label and its value.
 */
public class IncomeBean {

    private String tradeDate;
    private double value;

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
