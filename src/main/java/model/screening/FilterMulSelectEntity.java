package model.screening;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

/**
 * One group of a multi-select filter tab, filled by Gson from demo_data.json: sortTitle is the
 * group's title, sortKey the request key it fills, sortItem its options.
 */
public class FilterMulSelectEntity extends BaseFilterBean<FilterSelectedEntity> {

    private String sortTitle;
    private String sortKey;
    private List<FilterSelectedEntity> sortItem;
    private int selected;

    @Override
    public String getSortTitle() {
        return sortTitle;
    }

    @Override
    public String getSortKey() {
        return sortKey;
    }

    /**
     * A group is not an option itself; its options carry the ids.
     */
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getItemName() {
        return sortTitle;
    }

    @Override
    public List<FilterSelectedEntity> getChildList() {
        return sortItem;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }

    @Override
    public void setSelecteStatus(int status) {
        this.selected = status;
    }
}
