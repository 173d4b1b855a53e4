/*
 * Wraps one information string; getName and setName read and write that field, and the no-argument
 * constructor leaves it null.
 */
package model;

public class help2Bean {
    private String information;
    public help2Bean() {
    }
    public help2Bean(String information) {
        this.information = information;
    }

    public String getName() {
        return information;
    }

    public void setName(String name) {
        this.information = name;
    }

}
