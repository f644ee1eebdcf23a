/*
 * Stand-in for the quiz server (api.quizgame.example and api.quizapp.example), which is not rebuilt.
 * It answers each path that the app posts to with the JSON of DATA_DIR/<path>.json, for example
 * game/get_question.json for /game/get_question. A file may hold several answers, one a line,
 * served in turn, from the first again after the last. It prints each request's path and
 * form fields. Run: java stubs/server/QuizServer.java PORT DATA_DIR (it listens on 127.0.0.1).
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QuizServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path dataDir = Paths.get(args[1]);
        Map<String, Integer> served = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(path + " " + URLDecoder.decode(form, StandardCharsets.UTF_8));
            Path file = dataDir.resolve(path.substring(1) + ".json").normalize();
            byte[] body = new byte[0];
            int status = 404;
            if (file.startsWith(dataDir.normalize()) && Files.isRegularFile(file)) {
                List<String> answers = Files.readAllLines(file, StandardCharsets.UTF_8);
                answers.removeIf(String::isBlank);
                int turn = served.merge(path, 1, Integer::sum) - 1;
                body = answers.get(turn % answers.size()).getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("quiz server on http://127.0.0.1:" + port + " serving " + dataDir);
    }
}
