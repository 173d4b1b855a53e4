/*
 * Holds a middle-level node: a name, id and channel index set through the constructor, Level22Bean
 * children that Level2Adapter shows in a nested list when show is true, one Level3Bean reference,
 * device identifiers and a channel-play flag.
 */
package adapter.holder.ThreeLevelExpandableListView.bean;

import java.util.ArrayList;
import java.util.List;

public class Level2Bean {

	private String name;
	private String id;
	/**
	 * Null until it is set; Level2Adapter collapses the row while this is null.
	 */
	private List<Level22Bean> list;
	private  Level3Bean level3List;
	private boolean show;

	private String channelIndex;
	private String deviceId;
	private String deviceChannelId;

	/**
	 * Boxed, so setChannelplay can store null; the getter would then return null, and unboxing
	 * that into a boolean throws NullPointerException.
	 */
	private Boolean isChannelplay = false;

	public Level2Bean() {
	}

	public Level2Bean(String name, String id, String channelIndex) {
		super();
		this.name = name;
		this.id = id;
		this.channelIndex = channelIndex;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getChannelIndex() {
		return channelIndex;
	}

	public void setChannelIndex(String channelIndex) {
		this.channelIndex = channelIndex;
	}

	public String getDeviceChannelId() {
		return deviceChannelId;
	}

	public void setDeviceChannelId(String deviceChannelId) {
		this.deviceChannelId = deviceChannelId;
	}

	public Boolean getChannelplay() {
		return isChannelplay;
	}

	public void setChannelplay(Boolean channelplay) {
		isChannelplay = channelplay;
	}

	public Level3Bean getLevel3List() {
		return level3List;
	}

	public void setLevel3List(Level3Bean level3List) {
		this.level3List = level3List;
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

	public List<Level22Bean> getList() {
		return list;
	}

	public void setList(List<Level22Bean> list) {
		this.list = list;
	}
	/**
	 * Appends to the list already set, or starts it.
	 */
	public void setaddList(List<Level22Bean> list) {
		if (this.list == null) {
			this.list = new ArrayList<>();
		}
		// When setList stored a caller's list, this appends into that same object; a null argument
		// throws NullPointerException.
		this.list.addAll(list);
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

}
