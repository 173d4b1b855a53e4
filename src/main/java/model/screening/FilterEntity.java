/*
 * Holds the option lists for a screening filter as a mutable bean: ten lists of
 * FilterSelectedEntity and one list of FilterMulSelectEntity, each with a plain getter and setter.
 * Nothing is computed or checked. Callers fill the lists through the setters and read them back
 * through the getters. Every field stays null until its setter is called.
 */
package model.screening;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used and all lists start as null;
 * no rule ties the fields to each other.
 */
public class FilterEntity {
    private List<FilterSelectedEntity> type;
    private List<FilterSelectedEntity> houseTypet;
    private List<FilterSelectedEntity> houseTypeo;
    private List<FilterSelectedEntity> houseType;
    private List<FilterSelectedEntity> state;
    private List<FilterSelectedEntity> alertCategory;
    private List<FilterSelectedEntity> alertDeal;
    private List<FilterSelectedEntity> alertCategory1;
    private List<FilterSelectedEntity> alertDeal1;
    private List<FilterSelectedEntity> alertDeal2;
    /**
     * This is the only field typed with FilterMulSelectEntity rather than FilterSelectedEntity.
     */
    private List<FilterMulSelectEntity> mulSelect;

    /**
     * Getters return the stored list itself, so a caller's changes to that list are seen through
     * this object.
     */
    public List<FilterSelectedEntity> getAlertDeal2() {
        return alertDeal2;
    }

    /**
     * Setters keep the passed reference as it is; null is accepted and simply stored.
     */
    public void setAlertDeal2(List<FilterSelectedEntity> alertDeal2) {
        this.alertDeal2 = alertDeal2;
    }

    public List<FilterSelectedEntity> getAlertDeal1() {
        return alertDeal1;
    }

    public void setAlertDeal1(List<FilterSelectedEntity> alertDeal1) {
        this.alertDeal1 = alertDeal1;
    }

    public List<FilterSelectedEntity> getAlertCategory1() {
        return alertCategory1;
    }

    public void setAlertCategory1(List<FilterSelectedEntity> alertCategory1) {
        this.alertCategory1 = alertCategory1;
    }

    public List<FilterSelectedEntity> getAlertDeal() {
        return alertDeal;
    }

    public void setAlertDeal(List<FilterSelectedEntity> alertDeal) {
        this.alertDeal = alertDeal;
    }

    public List<FilterSelectedEntity> getAlertCategory() {
        return alertCategory;
    }

    public void setAlertCategory(List<FilterSelectedEntity> alertCategory) {
        this.alertCategory = alertCategory;
    }

    public List<FilterSelectedEntity> getType() {
        return type;
    }

    public void setType(List<FilterSelectedEntity> type) {
        this.type = type;
    }

    public List<FilterSelectedEntity> getState() {
        return state;
    }

    public void setState(List<FilterSelectedEntity> state) {
        this.state = state;
    }

    public List<FilterSelectedEntity> getHouseTypet() {
        return houseTypet;
    }

    public void setHouseTypet(List<FilterSelectedEntity> houseTypet) {
        this.houseTypet = houseTypet;
    }

    public List<FilterSelectedEntity> getHouseTypeo() {
        return houseTypeo;
    }

    public void setHouseTypeo(List<FilterSelectedEntity> houseTypeo) {
        this.houseTypeo = houseTypeo;
    }

    public List<FilterSelectedEntity> getHouseType() {
        return houseType;
    }

    public void setHouseType(List<FilterSelectedEntity> houseType) {
        this.houseType = houseType;
    }

    public List<FilterMulSelectEntity> getMulSelect() {
        return mulSelect;
    }

    public void setMulSelect(List<FilterMulSelectEntity> mulSelect) {
        this.mulSelect = mulSelect;
    }
}
