/*
 * One HomeApi instance answers every path in its list, and answer picks the branch by the request
 * path. Most branches fill a success answer with data from home.json or the catalogue and rewrite
 * relative links into absolute URLs on this server. The list branches filter the catalogue's
 * products, may sort them, and then pass them to Catalogue.page for paging. Only bannerClicks and
 * the static DATA hold state across requests, and DATA is shared by every server in the process.
 */
package com.teldanix.baimi.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tabs' paths: categories, banners, the red packet, Alipay command and free activity,
 * the two-phase product lists, the discount lists, the version info with its download, the
 * app's small web pages (data/home.json) and the page an invitation link opens. Every list comes
 * in two phases: first the products with a coupon, then, on the first sort tab, those without one.
 */
public class HomeApi implements StubServer.Route {
    /** The seed data; tests may change the version info and put it back. */
    public static final JsonObject DATA = StubServer.data("home.json", JsonObject.class);
    /**
     * Each path here must have a case in answer's switch, because register routes all of them to
     * the same instance.
     */
    private static final String[] PATHS = {"catalogue/types", "app/version", "app/download", "app/helpCenter", "app/url",
            "page", "serviceAgreement.html", "invite", "home/banners", "home/bannerClick", "home/activityStatus",
            "home/alipayCommand", "home/freeActivity", "home/selected", "home/products", "catalogue/sortProducts",
            "catalogue/tbSortProducts", "catalogue/typeProducts", "catalogue/tbTypeProducts", "catalogue/discount",
            "catalogue/tbDiscount", "catalogue/tbHighCommission"};

    /**
     * This is the server's own catalogue, passed in by register, so these lists read the same
     * products as the other routes.
     */
    private final Catalogue catalogue;
    /** Banner clicks the app has reported, by banner id. */
    final Map<String, Integer> bannerClicks = new HashMap<>();

    private HomeApi(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    static void register(StubServer server) {
        // Only one instance is made per server, so bannerClicks counts across all requests to it.
        HomeApi api = new HomeApi(server.catalogue);
        for (String path : PATHS) {
            server.route(path, api);
        }
    }

    @Override
    public Object answer(Call call) throws IOException {
        // The leading "/" is dropped so that "/home/banners" matches its case; getPath carries no
        // query string.
        String path = call.exchange.getRequestURI().getPath().substring(1);
        // The data cases add their fields to this answer; cases that return a page, HTML or a file
        // discard it.
        Map<String, Object> answer = StubServer.ok("成功");
        switch (path) {
            case "catalogue/types":
                List<Map<String, Object>> types = new ArrayList<>();
                for (JsonObject type : catalogue.types) {
                    Map<String, Object> row = StubServer.GSON.fromJson(type, Map.class);
                    // Gson reads JSON numbers into a Map as Double, so typeId is put back as an
                    // int; type 3 then gives "pic?name=type3" rather than "type3.0".
                    row.put("typeId", type.get("typeId").getAsInt());
                    row.put("indexPic", call.url("pic?name=type" + row.get("typeId")));
                    row.put("listPic", row.get("indexPic"));
                    types.add(row);
                }
                answer.put("typeList", types);
                return answer;
            case "app/version":
                JsonObject version = DATA.getAsJsonObject("version");
                answer.put("versionCode", version.get("versionCode").getAsInt());
                // The JsonElement is appended as its JSON text, so a versionCode of 12 yields
                // "app/download?versionCode=12".
                answer.put("verUrl", call.url("app/download?versionCode=" + version.get("versionCode")));
                answer.put("verUpdateContent", version.get("verUpdateContent").getAsString());
                // An app older than the oldest version still served must update.
                answer.put("isForced", call.getInt("currentVersion", 0) < version.get("minVersionCode").getAsInt() ? "1" : "0");
                return answer;
            case "app/download":
                StringBuilder file = new StringBuilder();
                // The body repeats a line naming the requested version until it reaches at least
                // 64 KiB, and it is sent with the Android package content type.
                while (file.length() < 64 * 1024) {
                    file.append("update package of version ").append(call.get("versionCode")).append('\n');
                }
                return new StubServer.Raw("application/vnd.android.package-archive", file.toString().getBytes(StandardCharsets.UTF_8));
            case "app/helpCenter":
                answer.put("helpCenterUrl", call.url("page?name=help"));
                return answer;
            case "app/url":
                // The type must be a key of pages in home.json; the answer only points at the page
                // route, which reads the same map.
                if (!DATA.getAsJsonObject("pages").has(call.get("type"))) {
                    return StubServer.fail("没有这个页面");
                }
                answer.put("url", call.url("page?name=" + call.get("type")));
                return answer;
            case "page":
            case "serviceAgreement.html":
                // "page" takes its key from the name field, while serviceAgreement.html uses its
                // own path as the key, so pages needs an entry named "serviceAgreement.html".
                JsonElement page = DATA.getAsJsonObject("pages").get(path.equals("page") ? call.get("name") : path);
                if (page == null) {
                    throw new StubServer.Refused(404, "没有这个页面");
                }
                // Each page value is "title|text". The pipe is escaped because split takes a
                // regex, and every entry needs a "|" for titleAndText[1] to exist.
                String[] titleAndText = page.getAsString().split("\\|");
                return StubServer.html(titleAndText[0], "<p>" + titleAndText[1] + "</p>");
            case "invite":
                return StubServer.html("邀请好友", "<p>邀请码 " + call.get("code") + "，注册领券省钱</p>");
            case "home/banners":
                List<Map<String, Object>> banners = new ArrayList<>();
                for (JsonElement banner : DATA.getAsJsonArray("banners")) {
                    Map<String, Object> row = StubServer.GSON.fromJson(banner, Map.class);
                    // A banner is kept only when its platform equals the request's platform field;
                    // a request with no field sends "", which matches only a banner with an empty
                    // platform.
                    if (call.get("platform").equals(row.get("platform"))) {
                        // The raw JSON id is used here, so an id of 2 gives "banner2" and not the
                        // Map's "2.0".
                        row.put("picUrl", call.url("pic?name=banner" + banner.getAsJsonObject().get("id")));
                        // Relative banner links get the server's base URL; links containing "://"
                        // pass through unchanged.
                        row.put("url", call.url((String) row.get("url")));
                        banners.add(row);
                    }
                }
                answer.put("result", banners);
                return answer;
            case "home/bannerClick":
                // Clicks are counted under the pvId field, and a request without that field counts
                // under "".
                Integer clicks = bannerClicks.get(call.get("pvId"));
                bannerClicks.put(call.get("pvId"), clicks == null ? 1 : clicks + 1);
                return answer;
            case "home/activityStatus":
                answer.put("redPacketUrl", call.url("page?name=redpacket"));
                return answer;
            case "home/alipayCommand":
                answer.put("alipayCommand", DATA.get("alipayCommand").getAsString());
                answer.put("serverTime", System.currentTimeMillis());
                return answer;
            case "home/freeActivity":
                // Each day's round runs from startHour to endHour; after it ends, the next day's
                // round is the one announced.
                JsonObject hours = DATA.getAsJsonObject("freeActivity");
                Calendar start = today(hours.get("startHour").getAsInt());
                Calendar end = today(hours.get("endHour").getAsInt());
                // With hours 10 to 12, a request at 11:00 gets today's round, which is already
                // running. One at 12:00 or later gets tomorrow from 10:00 to 12:00, because an end
                // equal to now counts as passed.
                if (!end.after(Calendar.getInstance())) {
                    start.add(Calendar.DATE, 1);
                    end.add(Calendar.DATE, 1);
                }
                // Both times are sent as epoch milliseconds in strings.
                answer.put("activityStartDate", String.valueOf(start.getTimeInMillis()));
                answer.put("activityEndDate", String.valueOf(end.getTimeInMillis()));
                answer.put("activityH5Path", call.url("page?name=free2"));
                return answer;
            case "home/selected":
                // home/selected gives the platform's coupon products and home/products the rest,
                // both in catalogue order and unsorted.
                return Catalogue.page(call, coupons(catalogue.of(call.get("platform")), true));
            case "home/products":
                return Catalogue.page(call, coupons(catalogue.of(call.get("platform")), false));
            case "catalogue/sortProducts":
                // Pinduoduo's list reads its category from sortId and Taobao's from typeId. A
                // missing or non-numeric value becomes 0, and both give only coupon products.
                return Catalogue.page(call, coupons(catalogue.ofType("2", call.getInt("sortId", 0)), true));
            case "catalogue/tbSortProducts":
                return Catalogue.page(call, coupons(catalogue.ofType("1", call.getInt("typeId", 0)), true));
            case "catalogue/typeProducts":
            case "catalogue/tbTypeProducts":
                // A path containing "tb" picks Taobao ("1"); the other picks Pinduoduo ("2").
                List<Product> ofType = catalogue.ofType(path.contains("tb") ? "1" : "2", call.getInt("typeId", 0));
                // The first tab shows this list after the coupon list, so it holds the rest.
                return Catalogue.page(call, "1".equals(call.get("type")) ? coupons(ofType, false) : Catalogue.sort(ofType, call.get("type")));
            case "catalogue/discount":
                return Catalogue.page(call, discount(call.get("type")));
            case "catalogue/tbDiscount":
                List<Product> taobao = catalogue.of("1");
                // Type "2" keeps only coupon products, and every type is sorted by sales, highest
                // first.
                return Catalogue.page(call, Catalogue.sort("2".equals(call.get("type")) ? coupons(taobao, true) : taobao, "4"));
            case "catalogue/tbHighCommission":
                List<Product> byCommission = catalogue.of("1");
                // Catalogue.of returns a new list, so this sort leaves catalogue order untouched.
                // standardMoney is compared as a number, so "12.5" ranks above "9", and a value
                // that is not a number makes parseDouble throw.
                Collections.sort(byCommission, new Comparator<Product>() {
                    @Override
                    public int compare(Product a, Product b) {
                        return Double.compare(Double.parseDouble(b.standardMoney), Double.parseDouble(a.standardMoney));
                    }
                });
                return Catalogue.page(call, byCommission);
        }
        return answer;
    }

    /**
     * Pinduoduo's lists by the home tiles: "1" today's coupon products, "2" those at 9.9 or less
     * by price, "3" coupons of 20 or more by value, "4" all by sales.
     */
    private List<Product> discount(String type) {
        List<Product> found = new ArrayList<>();
        for (Product product : catalogue.of("2")) {
            // Type "1" keeps coupon products, "2" those priced at 9.9 or less, and "3" those with
            // a coupon of 20 or more, so a coupon of 19 is dropped; any other type keeps all. The
            // same type then picks the sort, and types outside "2" to "4" keep catalogue order.
            if ("1".equals(type) ? product.couponPrice > 0 : "2".equals(type) ? product.price() <= 9.9
                    : !"3".equals(type) || product.couponPrice >= 20) {
                found.add(product);
            }
        }
        return Catalogue.sort(found, type);
    }

    private static List<Product> coupons(List<Product> list, boolean withCoupon) {
        List<Product> found = new ArrayList<>();
        for (Product product : list) {
            // The ">" binds before "==", so the true and false calls split a list with no overlap
            // and leave nothing out; a couponPrice of 0 falls in the false list.
            if (product.couponPrice > 0 == withCoupon) {
                found.add(product);
            }
        }
        return found;
    }

    private static Calendar today(int hour) {
        // The Calendar uses the default time zone and is set to today at the given hour, exactly
        // on the hour.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
