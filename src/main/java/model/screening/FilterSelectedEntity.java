package model.screening;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

/**
 * One option of a single-select filter tab, filled by Gson from demo_data.json: tid is the value
 * sent when it is picked (0 clears the filter), name its label, selected 1 when it is the pick.
 */
public class FilterSelectedEntity extends BaseFilterBean {

    private int tid;
    private String name;
    private int selected;

    @Override
    public String getSortTitle() {
        return null;
    }

    @Override
    public String getSortKey() {
        return null;
    }

    @Override
    public int getId() {
        return tid;
    }

    @Override
    public String getItemName() {
        return name;
    }

    /**
     * A single-select option has no sub-options.
     */
    @Override
    public List getChildList() {
        return null;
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
