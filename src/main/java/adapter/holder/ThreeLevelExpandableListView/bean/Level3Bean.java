/*
 * Holds a leaf node: a display name, which the constructor can set, plus a channel index, device
 * ids and a usage marker, all kept as strings with plain getters and setters.
 */
package adapter.holder.ThreeLevelExpandableListView.bean;

public class Level3Bean {

	private String name;
	/**
	 * All four start null; the one-argument constructor sets only the name.
	 */
	private String channelIndex,deviceId,deviceChannelId,isUsing;

	public Level3Bean(String name) {
		super();
		this.name = name;
	}
	public Level3Bean(){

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

	public String getIsUsing() {
		return isUsing;
	}

	public void setIsUsing(String isUsing) {
		this.isUsing = isUsing;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
