/*
 * Builds fixed sample data once, in a static initializer that runs when the class is first used,
 * and serves it through static lookups: a list of four Level1Bean entries and two string-keyed
 * maps for the second- and third-level lists.
 */
package adapter.holder.ThreeLevelExpandableListView.data;

import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;
import adapter.holder.ThreeLevelExpandableListView.bean.Level2Bean;
import adapter.holder.ThreeLevelExpandableListView.bean.Level3Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelData {

	private static List<Level1Bean> list1;
	private static Map<String, List<Level2Bean>> map;
	private static Map<String, List<Level3Bean>> map2;
	static {
		list1 = new ArrayList<Level1Bean>();
		map = new HashMap<String, List<Level2Bean>>();
		map2 = new HashMap<String, List<Level3Bean>>();
		// The constructor takes the name first and the id second, so each entry's name is the
		// digit and its id is the text.
		list1.add(new Level1Bean("1", "一楼大厅"));
		list1.add(new Level1Bean("2", "二楼大厅"));
		list1.add(new Level1Bean("3", "三楼大厅"));
		list1.add(new Level1Bean("4", "四楼大厅"));

		for (String key : map.keySet()) {
			List<Level2Bean> childs = map.get(key);
			for (Level2Bean mian : childs) {
				List<Level3Bean> list2 = new ArrayList<Level3Bean>();
				list2.add(new Level3Bean(mian.getName() + "-镜头一"));
				list2.add(new Level3Bean(mian.getName() + "-镜头二"));
				list2.add(new Level3Bean(mian.getName() + "-镜头三"));
				list2.add(new Level3Bean(mian.getName() + "-镜头四"));
				map2.put(mian.getName(), list2);
			}
		}
	}

	public static List<Level1Bean> getList1() {
		return list1;
	}

	/**
	 * Returns null for any key with no entry, as HashMap.get does.
	 */
	public static List<Level2Bean> getList2(String key) {
		return map.get(key);
	}

	public static List<Level3Bean> getList3(String key) {
		return map2.get(key);
	}
}
