// A plain stand-in for sys-service, not the service: it prints each request under /sys-service/ and echoes it back.
// Start: java stubs/SysService.java [port]   (port 8081 by default)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SysService {

    private static final String[] HEADERS = {"Authorization", "tenantId", "userId", "userName", "drugRoomId", "drugInfoId", "drugInfoType"};
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/sys-service/", SysService::handle);
        server.start();
        System.out.println("sys-service stand-in on port " + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder log = new StringBuilder(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "\n");
        for (String name : HEADERS) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                log.append("  ").append(name).append(": ").append(value).append("\n");
            }
        }
        Matcher part = PART.matcher(body);
        String echo = "{}";
        if (part.find()) {
            log.append("  part ").append(part.group(1)).append(", filename ").append(part.group(2)).append("\n");
            echo = "{\"file\":" + quote(part.group(2)) + "}";
        } else if (!body.isEmpty()) {
            log.append("  body: ").append(body).append("\n");
            echo = body;
        } else if (query != null) {
            StringJoiner fields = new StringJoiner(",", "{", "}");
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                fields.add(quote(decode(nameValue[0])) + ":" + quote(nameValue.length > 1 ? decode(nameValue[1]) : ""));
            }
            echo = fields.toString();
        }
        System.out.print(log);
        String route = path.substring("/sys-service".length());
        String data = route.matches("/sysDrug/pharmacy/storage/queryList|/drugStatistics/drugInfo") ? "[" + echo + "]"
                : route.equals("/sysDict/value/select") ? "{\"records\":[" + echo + "],\"total\":1}" : echo;
        String answer = route.matches("/selfHelp/doctorsQuery(ByWatch)?") ? "[" + echo + "]" : "{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
