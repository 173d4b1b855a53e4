package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * Video channels (deviceChannels of channelType 1 on a video host, a device of deviceType 1; hostId = the id
 * the video management server knows the host by, channelIndex on it, tagIds a comma list) of a branch, of an area or of a tag, and the branch's tags (tags: tagId, tagName,
 * tagType, unitBranchId).
 */
public class VideoApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("queryChannelByBranchId", VideoApi::channelsOfBranch);
        routes.put("URL_queryChannelByBranchId", VideoApi::channelsOfBranch);
        routes.put("URL_passageway", VideoApi::channelsOfArea);
        routes.put("URL_queryTags", VideoApi::tags);
    }

    static boolean hasTag(Map<String, Object> c, String tagIds) {
        if (tagIds.isEmpty()) {
            return true;
        }
        for (String want : tagIds.split(",")) {
            for (String t : str(c.get("tagIds")).split(",")) {
                if (!want.trim().isEmpty() && want.trim().equals(t.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<Map<String, Object>> channels(Req req, Predicate<Map<String, Object>> where) {
        String type = req.value("channelType");
        String isUsing = req.value("isUsing");
        List<Map<String, Object>> list = Store.get().find("deviceChannels", r -> where.test(r)
                && Store.is(r, "channelType", type.isEmpty() ? "1" : type)
                && (isUsing.isEmpty() || Store.is(r, "isUsing", isUsing)));
        list.removeIf(r -> {
            Map<String, Object> host = Store.get().one("devices", "deviceId", r.get("deviceId"));
            return host == null || !Store.is(host, "deviceType", "1");
        });
        list.sort(Store.by("deviceChannelId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.page(list)) {
            out.add(fill(DeviceApi.channel(c), "hostId", "tagIds"));
        }
        return out;
    }

    /** The branch's video channels (of the tags in tagIds when sent). */
    private static Object channelsOfBranch(Req req) {
        String branchId = req.require("unitBranchId");
        String tagIds = req.value("tagIds");
        return channels(req, r -> Store.is(r, "unitBranchId", branchId) && hasTag(r, tagIds));
    }

    /** The video channels placed in one area. */
    private static Object channelsOfArea(Req req) {
        String areaId = req.require("channelAreaId");
        return channels(req, r -> Store.is(r, "channelAreaId", areaId));
    }

    private static Object tags(Req req) {
        String branchId = req.require("unitBranchId");
        String type = req.value("tagType");
        List<Map<String, Object>> list = Store.get().find("tags", r -> Store.is(r, "unitBranchId", branchId)
                && (type.isEmpty() || Store.is(r, "tagType", type)));
        list.sort(Store.by("tagId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : list) {
            out.add(row("tagId", str(t.get("tagId")), "tagName", str(t.get("tagName")), "tagType", str(t.get("tagType"))));
        }
        return out;
    }
}
