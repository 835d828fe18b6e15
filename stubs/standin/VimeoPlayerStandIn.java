// Stand-in for the Vimeo player config service: GET video/{id}/config on a loopback port,
// answering request.files.progressive[].url for the videos it is given; unknown videos answer 404.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoPlayerStandIn extends LoopbackServer {
    private static final Pattern PATH = Pattern.compile("/video/([^/]+)/config");

    private final Map<String, List<String>> videos = new ConcurrentHashMap<>();

    public static VimeoPlayerStandIn start() throws IOException {
        VimeoPlayerStandIn service = new VimeoPlayerStandIn();
        service.startServer();
        return service;
    }

    /** Adds a video with its progressive file URLs, lowest quality first. */
    public void addVideo(String id, String... fileUrls) {
        List<String> files = new ArrayList<>();
        Collections.addAll(files, fileUrls);
        videos.put(id, files);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        List<String> files = path.matches() && "GET".equals(exchange.getRequestMethod()) ? videos.get(path.group(1)) : null;
        if (files == null) {
            respond(exchange, 404, Collections.singletonMap("message", "Video not found"));
            return;
        }
        List<Map<String, String>> progressive = new ArrayList<>();
        for (String url : files) {
            // Each progressive entry here holds only its url, while entries in Vimeo's player
            // config also give fields such as quality, width and height.
            progressive.add(Collections.singletonMap("url", url));
        }
        respond(exchange, 200, Collections.singletonMap("request",
                Collections.singletonMap("files", Collections.singletonMap("progressive", progressive))));
    }
}
