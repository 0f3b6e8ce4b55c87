package com.teldanix.baimi.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search: the keyword search over one platform's products (search/tbProducts Taobao,
 * search/products Pinduoduo) with the list's sort and paging, the ten hot words (the keywords
 * that found products most often, seeded from data/search.json) with the help page's address.
 */
public class SearchApi {
    private final Map<String, Integer> searches = StubServer.data("search.json", new TypeToken<HashMap<String, Integer>>() { }.getType());

    static void register(StubServer server) {
        final SearchApi api = new SearchApi();
        server.route("search/tbProducts", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return api.search(call, "1");
            }
        });
        server.route("search/products", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return api.search(call, "2");
            }
        });
        server.route("search/hot", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return api.hot(call);
            }
        });
    }

    private synchronized Map<String, Object> search(Call call, String platform) {
        String keyword = call.get("search").trim();
        List<Product> found = call.server.catalogue.search(platform, keyword);
        if (!found.isEmpty() && call.getInt("currPage", 1) == 1) {
            Integer count = searches.get(keyword);
            searches.put(keyword, count == null ? 1 : count + 1);
        }
        return Catalogue.page(call, Catalogue.sort(found, call.get("type")));
    }

    private synchronized Map<String, Object> hot(Call call) {
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(searches.entrySet());
        Collections.sort(ranked, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        List<Map<String, String>> words = new ArrayList<>();
        for (Map.Entry<String, Integer> word : ranked.subList(0, Math.min(10, ranked.size()))) {
            words.add(Collections.singletonMap("hotSearch", word.getKey()));
        }
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("hotsearchList", words);
        answer.put("url", call.url("page?name=searchHelp"));
        return answer;
    }
}
