/*
 * Shows a contact directory for the current work group. onCreateView only finds the views and
 * starts initdata, which posts the stored unit branch id to the unit-employees endpoint. When the
 * response code is "0", the entries under unitContact and companyContact are copied into two JSON
 * lists, and only then does initView build the RecyclerView, header wrapper, decorations and index
 * bar. Datas then turns both lists into CityBean rows. The request is tagged with the fragment so
 * onDestroyView can cancel it and close the spinner.
 */
package com.example.equipment.zyprotection.Fragment;

import adapter.CityAdapter;
import adapter.HeaderRecyclerAndFooterWrapperAdapter;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.Appconfig;

import decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import model.CityBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.ViewHolders;

import views.suspension.SuspensionDecoration;
import views.widget.IndexBar;

/**
 * desc：通讯录
 */

public class AddressBookFragment extends Fragment {
    /**
     * The one list shared by the adapter, SuspensionDecoration and IndexBar; it is created empty
     * in initView and filled in Datas.
     */
    private List<CityBean> mDatas;
    private IndexBar mIndexBar;
    private RecyclerView mRv;
    private TextView mTvSideBarHint;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private CityAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Created in onBefore, so it stays null until a request starts; onDestroyView checks for null
     * for that reason.
     */
    private ProgressView progressView;
    /**
     * Raw contact objects from the response; they are filled in onSuccess before initView and read
     * only by Datas.
     */
    private List<JSONObject> unitEmployeeLlist;
    private List<JSONObject> companyEmployeeList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addressbook, null);
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        mTvSideBarHint = (TextView) view.findViewById(R.id.tvSideBarHint);
        mIndexBar = (IndexBar) view.findViewById(R.id.indexBar);
        // The list views are not set up here; initView runs from the network callback after the
        // contact lists are filled.
        initdata();
        return view;
    }

    private void initView() {
        mDatas = new ArrayList<>();

        // The same LinearLayoutManager is given to the IndexBar below, so touching an index letter
        // can scroll this list.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getActivity()));
        mAdapter = new CityAdapter(getActivity(), mDatas);
        // Wraps CityAdapter so header rows can sit above the contacts; each header's bound object
        // is cast to String and shown in tvCity.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolders holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.tvCity, (String) o);

            }
        };
        mRv.setAdapter(mHeaderAdapter);
        // The decoration is built with the still-empty mDatas and the wrapper's header count, so
        // its positions are offset past the headers; Datas hands it the list again after filling.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getActivity(), mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);
        // Must come after the adapters, decoration and index bar exist, because Datas uses all of
        // them.
        Datas(unitEmployeeLlist, companyEmployeeList);

    }

    /**
     * Converts unit contacts first, then company contacts, into CityBean rows appended to mDatas.
     * getString throws if a key is missing, which skips everything after it: if the second unit
     * entry lacks headImage, one bean stays in mDatas but the index bar, adapter and decoration
     * are never told.
     */
    private void Datas(List<JSONObject> unitEmployeeLlist, List<JSONObject> companyEmployeeList) {
        try {
            for (int i = 0; i < unitEmployeeLlist.size(); i++) {
                CityBean bean = new CityBean();
                bean.setCity(unitEmployeeLlist.get(i).getString("name"));
                bean.setType(unitEmployeeLlist.get(i).getString("type"));//类型
                bean.setAccountId(unitEmployeeLlist.get(i).getString("accountId"));//账号ID
                bean.setUnitBranchId(unitEmployeeLlist.get(i).getString("unitBranchId"));//工作组ID
                bean.setHeadImage(unitEmployeeLlist.get(i).getString("headImage"));//头像
                mDatas.add(bean);
            }
            // Company rows store companyId where unit rows store unitBranchId; the other four
            // fields are read the same way.
            for (int i = 0; i < companyEmployeeList.size(); i++) {
                CityBean bean = new CityBean();
                bean.setCity(companyEmployeeList.get(i).getString("name"));
                bean.setType(companyEmployeeList.get(i).getString("type"));//类型
                bean.setAccountId(companyEmployeeList.get(i).getString("accountId"));//账号ID
                bean.setCompanyId(companyEmployeeList.get(i).getString("companyId"));//公司ID
                bean.setHeadImage(companyEmployeeList.get(i).getString("headImage"));//头像
                mDatas.add(bean);
            }
            // The index bar takes the full list and the header count so its letters map to adapter
            // positions past the headers, then redraws.
            mIndexBar.setmSourceDatas(mDatas)//设置数据
                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                    .invalidate();
            mAdapter.setDatas(mDatas);
            // Notifying the wrapper rather than CityAdapter keeps header offsets in step with the
            // new rows.
            mHeaderAdapter.notifyDataSetChanged();
            mDecoration.setmDatas(mDatas);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initdata() {
        // Both lists are recreated on every onCreateView, so a rebuilt view does not append to
        // contacts from an earlier response.
        unitEmployeeLlist = new ArrayList<>();
        companyEmployeeList = new ArrayList<>();
        // 工作组内通讯录
        PostRequest require = OkGo.post(Appconfig.URL_unit_employees)
                .tag(this);
        require.params("unitBranchId", CustomerSpUtils.getUnitBranchId());
        // OkGo calls onBefore first, then onSuccess or onError, then onAfter.
        require.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(getActivity()).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code "0" builds the list; any other code leaves the RecyclerView
                    // without an adapter and shows no message.
                    if ("0".equals(jsonObject.getString("code"))) {
                        // The has checks let a response with only one of the two arrays still
                        // build the list, with the other side empty.
                        if (jsonObject.has("unitContact")) {
                            JSONArray array = jsonObject.getJSONArray("unitContact");
                            for (int i = 0; i < array.length(); i++) {
                                unitEmployeeLlist.add(array.getJSONObject(i));
                            }
                        }
                        if (jsonObject.has("companyContact")) {
                            JSONArray array = jsonObject.getJSONArray("companyContact");
                            for (int i = 0; i < array.length(); i++) {
                                companyEmployeeList.add(array.getJSONObject(i));
                            }
                        }
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // getActivity can be null if the fragment has been detached by the time the error
                // arrives.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Runs after success and after error, so the spinner opened in onBefore is closed
                // either way.
                progressView.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches tag(this) in initdata, so a pending request's callbacks do not reach a view that
        // is gone.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
    }

}
