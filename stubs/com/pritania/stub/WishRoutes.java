package com.pritania.stub;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Wish list: add (status 1, today's date), image upload (served back under upload/), the user's
 * wishes newest first, and the unread flag, set by an add and cleared by a list.
 */
class WishRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        Map<String, Boolean> unread = st.map("wish_unread");
        s.route("app/addWishes", r -> {
            String uid = r.userId();
            if (uid == null) return StubServer.fail("请先登录");
            Map<String, Object> wish = new LinkedHashMap<>();
            wish.put("content", r.param("content"));
            wish.put("status", 1);
            wish.put("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            wish.put("imgUrl", r.param("imgUrl"));
            wishes(st, uid).add(0, wish);
            unread.put(uid, true);
            return StubServer.ok("");
        });
        s.route("chat/verifyImg", r -> {
            if (r.userId() == null) return StubServer.fail("请先登录");
            byte[] img = r.part("fileUpload");
            String type = r.partType("fileUpload");
            if (img == null || type == null || !type.startsWith("image/")
                    || ImageIO.read(new ByteArrayInputStream(img)) == null) {
                return StubServer.fail("请上传图片文件");
            }
            String path = "upload/" + st.nextId() + ".jpeg";
            s.route(path, q -> img);
            Map<String, String> bean = Collections.singletonMap("sourceImg", "http://" + r.header("Host") + "/" + path);
            return StubServer.ok(bean);
        });
        s.route("app/getWishesList", r -> {
            String uid = r.userId();
            if (uid == null) return StubServer.fail("请先登录");
            unread.remove(uid);
            return StubServer.ok(Collections.singletonMap("list", wishes(st, uid)));
        });
        s.route("app/hasUnreadWish", r -> {
            String uid = r.userId();
            return uid != null && unread.containsKey(uid) ? StubServer.ok("") : StubServer.fail("没有未读心愿");
        });
    }

    static List<Map<String, Object>> wishes(Store st, String uid) {
        return st.list("wishes_" + uid);
    }
}
