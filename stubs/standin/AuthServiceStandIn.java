// Stand-in for the app's auth service: POST v1/auth/{realm}/login | signup | forgot on a
// loopback port. Keeps the accounts it is given or signed up; answers tokens that are URL-safe Base64 (no padding)
// of UTF-8 "uid\nemail\nprovider", which the FirebaseAuth stand-in's signInWithCustomToken reads.
// Failures answer an HTTP error with {"message": ...}; a signup for a known e-mail answers 200 with only a message,
// the one way the app shows a signup refusal.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthServiceStandIn extends LoopbackServer {
    private static final Pattern PATH = Pattern.compile("/v1/auth/([^/]+)/(login|signup|forgot)");

    private final Map<String, Map<String, String>> accountsByEmail = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> accountsByGoogleToken = new ConcurrentHashMap<>();

    public static AuthServiceStandIn start() throws IOException {
        AuthServiceStandIn service = new AuthServiceStandIn();
        service.startServer();
        return service;
    }

    public void addAccount(String email, String password, String firstName, String lastName) {
        accountsByEmail.put(email, account(email, password, firstName, lastName, "password"));
    }

    public void addGoogleAccount(String idToken, String email, String firstName, String lastName) {
        accountsByGoogleToken.put(idToken, account(email, null, firstName, lastName, "google.com"));
    }

    private static Map<String, String> account(String email, String password, String firstName, String lastName, String provider) {
        Map<String, String> account = new HashMap<>();
        account.put("id", UUID.randomUUID().toString().replace("-", ""));
        account.put("email", email);
        account.put("password", password);
        account.put("firstName", firstName);
        account.put("lastName", lastName);
        account.put("provider", provider);
        return account;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 404, message("Not found"));
            return;
        }
        Map<String, Object> request = readJson(exchange);
        String email = (String) request.get("email");
        switch (path.group(2)) {
            case "login":
                Map<String, String> account;
                if ("email".equals(request.get("loginType"))) {
                    account = email == null ? null : accountsByEmail.get(email);
                    if (account == null || !account.get("password").equals(request.get("password"))) {
                        respond(exchange, 401, message("Invalid email or password"));
                        return;
                    }
                } else if ("google".equals(request.get("loginType"))) {
                    Object token = request.get("token");
                    account = token == null ? null : accountsByGoogleToken.get(token);
                    if (account == null) {
                        respond(exchange, 401, message("Invalid Google token"));
                        return;
                    }
                } else {
                    respond(exchange, 400, message("Unsupported login type"));
                    return;
                }
                respond(exchange, 200, signedIn(account));
                return;
            case "signup":
                String password = (String) request.get("password");
                if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                    respond(exchange, 400, message("Email and password are required"));
                } else if (accountsByEmail.containsKey(email)) {
                    respond(exchange, 200, message("Email already in use"));
                } else {
                    addAccount(email, password, (String) request.get("firstName"), (String) request.get("lastName"));
                    respond(exchange, 200, signedIn(accountsByEmail.get(email)));
                }
                return;
            default:
                if (email != null && accountsByEmail.containsKey(email)) {
                    respond(exchange, 200, message("Password reset e-mail sent to " + email));
                } else {
                    respond(exchange, 404, message("No account for this email"));
                }
        }
    }

    private static Map<String, Object> signedIn(Map<String, String> account) {
        String claims = account.get("id") + "\n" + account.get("email") + "\n" + account.get("provider");
        Map<String, String> user = new LinkedHashMap<>();
        user.put("id", account.get("id"));
        user.put("name", (account.get("firstName") + " " + account.get("lastName")).trim());
        user.put("firstName", account.get("firstName"));
        user.put("lastName", account.get("lastName"));
        user.put("email", account.get("email"));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("token", Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)));
        response.put("user", user);
        return response;
    }

    private static Map<String, String> message(String text) {
        return Collections.singletonMap("message", text);
    }
}
