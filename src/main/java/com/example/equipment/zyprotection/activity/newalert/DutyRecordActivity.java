/*
 * Loads two lists for one time string, taken once when the page opens: sign-in entries and duty
 * records. Each list comes from its own POST that also sends the unit branch id, and each is shown
 * in its own RecyclerView. Every request is tagged with the activity so onDestroy can cancel
 * pending ones. A dialog collects a text summary and posts it as a new record; on success both
 * lists are fetched again with the same time string. Each load replaces its list before its
 * request and builds a fresh adapter in onAfter, whether or not the call succeeded.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.RecordAdater;
import adapter.refactoring.RecordListAdater;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.DateUtils;

/**
 * 值班记录页面
 */
public class DutyRecordActivity extends AppCompatActivity {

	@BindView(R.id.rv_signin_recycleview)
	RecyclerView recycleview;//签到记录

	@BindView(R.id.recycleview_record)
	RecyclerView recycleview_record;//值班记录
	@BindView(R.id.txtadd)
	TextView txtadd;
	@BindView(R.id.rl_add)
	RelativeLayout rl_add;
	private RecordAdater adapter;
	private RecordListAdater mecordListAdater;
	/*
	值班数据
	 */
	List<JSONObject> signinData ;
	/**
	 * Both lists are replaced with new empty lists at the start of each load, and each adapter
	 * gets whichever list exists at that moment, so rows from an earlier load are not mixed in.
	 */
	List<JSONObject> recordsData ;

	/**
	 * Created in the sign-in request's onBefore and null until then, hence the null check in
	 * onDestroy.
	 */
	private ProgressView progressView;

	/**
	 * Set once in onCreate and reused for every reload, including reloads after a record is added.
	 */
	private String data;//当前时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duty_record);
		// Binding must follow setContentView, because it looks up the annotated views in the
		// content just set.
		ButterKnife.bind(this);
		ActManager.addActivity(this);

		data = DateUtils.GetTime();
		// Both requests are started here without waiting for each other; only the first one shows
		// the progress spinner.
		PostHistoryWatch(data);
		getOndutyRecordToday(data);

	}

	@Override
	protected void onDestroy() {
		// Cancels the requests tagged with this activity so they do not complete after it is
		// destroyed; the spinner is dismissed so its window does not outlive the activity.
		OkGo.getInstance().cancelTag(this);
		if (progressView != null) {
			progressView.dismiss();
		}
		super.onDestroy();
	}

	@OnClick({R.id.rl_return,R.id.txtadd})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_return:
				finish();
				break;
			case R.id.txtadd:
				showExitDialogMaintenance(this);
				break;
			default:
				break;
		}
	}

	/**
	 *历史 录入值班列表
	 */
	private void PostHistoryWatch(String s) {

		signinData = new ArrayList<>();

		// Here s is the createTime sent with the request; inside the callbacks below, s is
		// shadowed by the response text.
		OkGo.post(Appconfig.URL_History_watch)
				.tag(this)
				.params("unitBranchId", CustomerSpUtils.getUnitBranchId())
				.params("createTime",s)
				.execute(new StringCallback() {

					JSONArray signinArray = null;

					@Override
					public void onBefore(BaseRequest request) {
						super.onBefore(request);
						progressView= ProgressView.create(DutyRecordActivity.this)
								.setStyle(ProgressView.Style.SPIN_INDETERMINATE)
								.setDimAmount(0.5f);
						progressView.show();
					}

					@Override
					public void onSuccess(String s, Call call, Response response) {
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(s);
							String code = jsonObject.getString("code");
							// Only code "0" fills the list. Any other code, a missing code key or
							// a body that is not JSON leaves it empty, and the adapter built in
							// onAfter then shows no rows.
							if ("0".equals(code)) {
								try {
									// A missing signinData array, or an entry that is not an
									// object, stops the copy silently; entries read before the
									// failure stay in the list.
									signinArray = jsonObject.getJSONArray("signinData");
									for (int i = 0; i < signinArray.length(); i++) {
										signinData.add(signinArray.getJSONObject(i));
									}
								} catch (JSONException e) {

								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Toast.makeText(DutyRecordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onAfter(String s, Exception e) {
						super.onAfter(s, e);
						// onAfter runs after both success and error, so the spinner is always
						// dismissed and the list is always rebuilt, empty when the call failed.
						progressView.dismiss();
						LinearLayoutManager layoutManager =new LinearLayoutManager(DutyRecordActivity.this);
						layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
						recycleview.setLayoutManager(layoutManager);
						adapter = new RecordAdater(R.layout.item_recycler_signin,signinData);
						recycleview.setAdapter(adapter);

					}
				});
	}

	/**
	 *获取今日 值班记录总览
	 */
	private void getOndutyRecordToday(String s) {

		recordsData = new ArrayList<>();
		OkGo.post(Appconfig.URL_records_duty)
				.tag(this)
				.params("unitBranchId", CustomerSpUtils.getUnitBranchId())
				.params("createTime",s)
				.execute(new StringCallback() {

					JSONArray recordsArray = null;

					@Override
					public void onSuccess(String s, Call call, Response response) {
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(s);
							String code = jsonObject.getString("code");
							if ("0".equals(code)) {
								try {
									// Follows the same flow as the sign-in load, but the records
									// come from the data key and no spinner is shown.
									recordsArray = jsonObject.getJSONArray("data");
									for (int i = 0; i < recordsArray.length(); i++) {
										recordsData.add(recordsArray.getJSONObject(i));
									}
								} catch (JSONException e) {
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Toast.makeText(DutyRecordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onAfter(String s, Exception e) {
						super.onAfter(s, e);
						LinearLayoutManager layoutManager =new LinearLayoutManager(DutyRecordActivity.this);
						layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
						recycleview_record.setLayoutManager(layoutManager);
						mecordListAdater = new RecordListAdater(R.layout.item_recycler_record, recordsData);
						recycleview_record.setAdapter(mecordListAdater);

					}
				});
	}

	/**
	 * 弹窗
	 */
	public void showExitDialogMaintenance(Context context) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_signadd);
		dialog.show();

			final EditText et_other= (EditText) dialog.findViewById(R.id.et_other);
			TextView cancel = (TextView) dialog
					.findViewById(R.id.cancel);
			TextView determine = (TextView) dialog
					.findViewById(R.id.determine);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

		determine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					// The dialog closes before the request starts, and the trimmed text is sent
					// even when empty because nothing here checks it.
					createOndutyRecord(et_other.getText().toString().trim());
				}
			});
	}

	private void createOndutyRecord(String s) {
		OkGo.post(Appconfig.URL_createOndutyRecord)
				.tag(this)
				.params("unitBranchId", CustomerSpUtils.getUnitBranchId())
				.params("sumup",s)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(s);
							String code = jsonObject.getString("code");
							if ("0".equals(code)) {
								Toast.makeText(DutyRecordActivity.this, "新增成功！", Toast.LENGTH_SHORT).show();
								// Reloads both lists with the time captured in onCreate, not a
								// fresh one.
								PostHistoryWatch(data);
								getOndutyRecordToday(data);
							} else {
								// On a non-"0" code, the error text is read; an empty message
								// falls back to the generic network toast. A missing error key
								// throws, and the catch below only prints the stack trace, so no
								// toast appears.
								String msg = jsonObject.getString("error");
								if ("".equals(msg)){
									Toast.makeText(DutyRecordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(DutyRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Toast.makeText(DutyRecordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

					}

					});
	}
}
