/*
 * Keeps a static list of Test1Bean groups and a map from each group's name to a list of four
 * Test2Bean channel entries. The map is filled only once, by the static initializer walking list1,
 * and both getters return the shared static objects rather than copies.
 */
package adapter.holder.videopassageway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data {

    private static List<Test1Bean> list1 = new ArrayList<>();
    private static Map<String, List<Test2Bean>> map = new HashMap<>();


    static {
        // Runs once at class load over whatever list1 holds at that moment, building four entries
        // per group, each named from the group name plus a channel suffix.
        for (Test1Bean test1Bean : list1) {
            List<Test2Bean> list2 = new ArrayList<>();
            list2.add(new Test2Bean(test1Bean.getName() + "-通道一"));
            list2.add(new Test2Bean(test1Bean.getName() + "-通道二"));
            list2.add(new Test2Bean(test1Bean.getName() + "-通道三"));
            list2.add(new Test2Bean(test1Bean.getName() + "-通道四"));
            map.put(test1Bean.getName(), list2);
        }

    }


    public Data() {
    }

    /**
     * Returns the static list itself, so a caller's edits are seen by every other caller.
     */
    public static List<Test1Bean> getList1() {
        return list1;
    }

    /**
     * Returns null for any name that has no entry in the map.
     */
    public static List<Test2Bean> getList2(String key) {
        return map.get(key);

    }


}
