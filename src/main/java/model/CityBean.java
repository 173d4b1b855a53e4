/*
 * Holds one address-book contact as plain string fields with a getter and setter each. The name
 * kept in city is also handed to the BaseIndexPinyinBean base through getTarget. As Serializable,
 * a whole contact can go through Java object serialization.
 */
package model;

import java.io.Serializable;

import views.bean.BaseIndexPinyinBean;

/**
 * A contact of the address book. city holds the contact's name, from which the index letter
 * is taken; companyId is set only for maintenance-company staff.
 */
public class CityBean extends BaseIndexPinyinBean implements Serializable {

    private String city;
    private String type;
    private String accountId;
    private String unitBranchId;
    private String companyId;
    private String headImage;

    /**
     * The base class reads the sort text through this override, so returning another field would
     * change the letter each contact is indexed under.
     */
    @Override
    public String getTarget() {
        return city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUnitBranchId() {
        return unitBranchId;
    }

    public void setUnitBranchId(String unitBranchId) {
        this.unitBranchId = unitBranchId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
