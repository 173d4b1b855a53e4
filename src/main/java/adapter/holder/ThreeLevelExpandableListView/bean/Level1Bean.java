/*
 * Holds one top-level node of a three-level list: a display name and id, its Level2Bean children,
 * a show flag that Level1Adapter reads to decide whether the row is expanded, and channel and
 * device identifiers kept as strings.
 */
package adapter.holder.ThreeLevelExpandableListView.bean;

import java.util.ArrayList;
import java.util.List;

public class Level1Bean {

	private String name;
	private String id;
	/**
	 * Null until setList or setaddList runs; Level1Adapter draws the row collapsed while this is
	 * null, even if show is true.
	 */
	private List<Level2Bean> list;
	private boolean show;

	private String channelIndex,deviceId,deviceChannelId;

	public Level1Bean(){

	}

	public Level1Bean(String name, String id) {
		super();
		this.name = name;
		this.id = id;
	}

	public String getChannelIndex() {
		return channelIndex;
	}

	public void setChannelIndex(String channelIndex) {
		this.channelIndex = channelIndex;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceChannelId() {
		return deviceChannelId;
	}

	public void setDeviceChannelId(String deviceChannelId) {
		this.deviceChannelId = deviceChannelId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Level2Bean> getList() {
		return list;
	}

	public void setList(List<Level2Bean> list) {
		this.list = list;
	}

	/**
	 * Appends to the list already set, or starts it.
	 */
	public void setaddList(List<Level2Bean> list) {
		if (this.list == null) {
			this.list = new ArrayList<>();
		}
		// setList keeps the caller's list by reference, so appending here also changes that
		// caller's list; a null argument makes addAll throw NullPointerException.
		this.list.addAll(list);
	}

	public boolean isShow() {
		return show;
	}


	public void setShow(boolean show) {
		this.show = show;
	}


}
