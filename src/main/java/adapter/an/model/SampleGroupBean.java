/*
 * Group model for the expandable adapter. It holds a host device's descriptive strings and the
 * list of its points. The library reads it through getChildCount, isExpandable and getChildAt.
 * isExpandable is derived from the child count, so a group with an empty list reports itself as
 * not expandable and shows no fold arrow.
 */
package adapter.an.model;

import android.support.annotation.NonNull;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class SampleGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<SampleChildBean> {
    /**
     * Set only by the constructor and kept by reference, with no setter. A null list makes
     * getChildCount, isExpandable and getChildAt throw.
     */
    private List<SampleChildBean> mList;

    private String deviceName;
    private String devSerialNo;
    private String deviceModel;
    private String useChannelCount;
    private String deviceType;

    public String getDevSerialNo() {
        return devSerialNo;
    }

    public void setDevSerialNo(String devSerialNo) {
        this.devSerialNo = devSerialNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getUseChannelCount() {
        return useChannelCount;
    }

    public void setUseChannelCount(String useChannelCount) {
        this.useChannelCount = useChannelCount;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public SampleGroupBean(@NonNull List<SampleChildBean> list,
                           @NonNull String devSerialNo,
                           @NonNull String deviceNmane,
                           @NonNull String deviceModel,
                           @NonNull String useChannelCount,
                           @NonNull String deviceType) {
        mList = list;
        this.devSerialNo = devSerialNo;
        this.deviceName = deviceNmane;
        this.deviceModel = deviceModel;
        this.useChannelCount = useChannelCount;
        this.deviceType = deviceType;
    }

    @Override
    public int getChildCount() {
        return mList.size();
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    @Override
    public SampleChildBean getChildAt(int childIndex) {
        // An index at or past the end returns null instead of throwing; for example, index 3 with
        // three children gives null. A negative index still reaches List.get and throws.
        if (mList.size() <= childIndex) {
            return null;
        }
        return mList.get(childIndex);
    }

}
