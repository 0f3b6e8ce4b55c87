package com.teldanix.baimi.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A product's paths, both platforms: its detail and page, related products, the share and buy
 * links (per user, "0" for an off-shelf product), the share pictures of the product the user
 * shared last, and each user's collection.
 */
public class ProductApi implements StubServer.Route {
    private static final String[] PATHS = {"detail", "pddDetail", "tbDetail", "page", "related", "pddRelated",
            "tbRelated", "share", "pddShare", "tbShare", "tbCoupon", "shareLink", "shareImage", "collect"};
    /** Pictures of each product: its banner and the ones a share may pick from. */
    private static final int PICTURES = 9;

    private final Catalogue catalogue;
    private final Map<Integer, Set<String>> collected = new HashMap<>();
    private final Map<Integer, Product> lastShared = new HashMap<>();

    private ProductApi(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    static void register(StubServer server) {
        ProductApi api = new ProductApi(server.catalogue);
        for (String path : PATHS) {
            server.route("product/" + path, api);
        }
    }

    @Override
    public Object answer(Call call) {
        String path = call.exchange.getRequestURI().getPath().substring("/product/".length());
        switch (path) {
            case "pddDetail":
                return detail(call, catalogue.byId(call.get("platformProductId")));
            case "detail":
            case "tbDetail":
                return detail(call, catalogue.byId(call.get("productId")));
            case "page":
                return page(call, catalogue.byId(call.get("productId")));
            case "pddRelated":
                List<Product> sort = new ArrayList<>();
                for (Product product : catalogue.of("2")) {
                    if (product.sortId.equals(call.get("sortId"))) {
                        sort.add(product);
                    }
                }
                return Catalogue.page(call, sort);
            case "related":
            case "tbRelated":
                return Catalogue.page(call, related(catalogue.byId(call.get("productId"))));
            case "pddShare":
                return links(call, catalogue.byId(call.get("platformProductId")));
            case "shareLink":
            case "shareImage":
                Product shared = lastShared.get(call.requireUser().memberId);
                if (shared == null) {
                    Map<String, Object> none = StubServer.fail("请先选择要分享的商品");
                    none.put("productPics", new ArrayList<String>());
                    return none;
                }
                return links(call, shared);
            case "collect":
                return collect(call);
            default:
                return links(call, catalogue.byId(call.get("productId")));
        }
    }

    /** A product's detail; an unknown one answers as off-shelf. */
    private Map<String, Object> detail(Call call, Product product) {
        if (product == null) {
            Map<String, Object> answer = StubServer.fail("商品不存在");
            answer.put("isPast", "1");
            return answer;
        }
        Map<String, Object> answer = StubServer.ok("成功");
        answer.putAll(Catalogue.row(call, product));
        answer.put("picUrlList", pictures(call, product));
        Account user = call.user();
        answer.put("isCollected", user != null && collection(user).contains(product.productId) ? 1 : 0);
        String page = call.url("product/page?productId=" + product.productId);
        answer.put("detailUrl", page);
        answer.put("pinduoduoDetailUrl", "2".equals(product.platform) ? page : "");
        return answer;
    }

    /** The product's page that the detail and buy links open: its title and pictures. */
    private StubServer.Raw page(Call call, Product product) {
        StringBuilder html = new StringBuilder();
        if (product != null) {
            for (String picture : pictures(call, product)) {
                html.append("<img width=\"100%\" src=\"").append(picture).append("\">");
            }
        }
        return StubServer.html(product == null ? "商品详情" : product.title, html.toString());
    }

    /** The other products of the platform, those of the same type first. */
    private List<Product> related(Product product) {
        List<Product> related = new ArrayList<>();
        if (product != null) {
            related.addAll(catalogue.ofType(product.platform, product.typeId));
            for (Product other : catalogue.of(product.platform)) {
                if (!related.contains(other)) {
                    related.add(other);
                }
            }
            related.remove(product);
        }
        return related;
    }

    /**
     * What the user shares or buys the product with: links carrying the user's member id, the
     * Taobao command, the QR picture, title, prices and pictures; an off-shelf or unknown product
     * has only its app link and its web links, as "0".
     */
    private Map<String, Object> links(Call call, Product product) {
        Account user = call.requireUser();
        boolean past = product == null || "1".equals(product.isPast);
        Map<String, Object> answer = past ? StubServer.fail("此商品已经下架") : StubServer.ok("成功");
        if (product != null) {
            answer.put("schemeURL", ("2".equals(product.platform) ? "pinduoduo" : "taobao") + "://goods?id=" + product.platformProductId + "&memberId=" + user.memberId);
        }
        String link = past ? "0" : call.url("product/page?productId=" + product.productId + "&memberId=" + user.memberId);
        answer.put("pingduoduoUrl", link);
        answer.put("couponUrl", link);
        if (past) {
            return answer;
        }
        lastShared.put(user.memberId, product);
        answer.put("taobaoShibboleth", "￥" + product.platformProductId + "-" + user.memberId + "￥");
        answer.put("productSharePicUrl", call.url("pic?name=qr-" + product.productId + "-" + user.memberId));
        answer.put("productTitle", product.title);
        answer.put("discountPrice", product.discountPrice);
        answer.put("originalPrice", product.originalPrice);
        answer.put("productPics", pictures(call, product));
        return answer;
    }

    /** Adds the product to the user's collection (operateType "1") or removes it ("0"). */
    private Map<String, Object> collect(Call call) {
        Set<String> collection = collection(call.requireUser());
        Product product = catalogue.byId(call.get("productId"));
        if (product == null) {
            return StubServer.fail("商品不存在");
        }
        if ("1".equals(call.get("operateType"))) {
            collection.add(product.productId);
            return StubServer.ok("收藏成功");
        }
        collection.remove(product.productId);
        return StubServer.ok("已取消收藏");
    }

    private Set<String> collection(Account user) {
        Set<String> collection = collected.get(user.memberId);
        if (collection == null) {
            collection = new HashSet<>();
            collected.put(user.memberId, collection);
        }
        return collection;
    }

    private static List<String> pictures(Call call, Product product) {
        List<String> pictures = new ArrayList<>();
        for (int i = 1; i <= PICTURES; i++) {
            pictures.add(call.url("pic?name=" + product.productId + "-" + i));
        }
        return pictures;
    }
}
