/*
 * Replacement for the editing office's REST server (NetworkConstants.REST_BASE_URL), which can't
 * be had here. It serves, under /app/ on 127.0.0.1 and a free port, every endpoint the app's
 * service interfaces call, from the state it holds in memory: the accounts, jobs and office
 * replies it is given at start, the sessions it issues, the one-time codes it makes (it can't mail
 * them: it logs them and hands them to whoever asks), the FCM tokens and the messages it receives.
 */
package com.teltetra.pei.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RestServer {

    /** One account of the office's clients. */
    private static class Account {
        String password;
        boolean otpVerified;
        String otp;
        String fcmToken;
        final List<Map<String, Object>> jobs = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer http;
    private Integer failStatus;

    /** Starts serving and returns the base URL to hand to RetrofitClient. */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    public synchronized void stop() {
        http.stop(0);
    }

    /** Forgets every account and session, and answers again. */
    public synchronized void clear() {
        accounts.clear();
        sessions.clear();
        failStatus = null;
    }

    /**
     * Until clear(), answers every request with this HTTP status, as a failing server does, or,
     * given 0, drops the connection unanswered, as a lost network does.
     */
    public synchronized void failWith(int status) {
        failStatus = status;
    }

    /** Adds an account; a null password means it has none yet. */
    public synchronized void addAccount(String emailId, String password) {
        Account account = new Account();
        account.password = password;
        accounts.put(emailId, account);
    }

    /** Adds a job, created at timestamp (null: none given), with categories such as "{Folder Name:A,x,subJobStatus:Done,noOfTotalFiles:4}". */
    public synchronized void addJob(String emailId, Long timestamp, String... categories) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("categories", categories);
        details.put("timestamp", timestamp);
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("jobCreated", timestamp == null ? null : Instant.ofEpochMilli(timestamp).toString());
        job.put("jobDetails", details);
        accounts.get(emailId).jobs.add(job);
    }

    /** Adds the office's reply to the account, sent at replyTimestamp. */
    public synchronized void addReply(String emailId, String reply, long replyTimestamp) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("peiMessage", reply);
        message.put("replyTimestamp", replyTimestamp);
        accounts.get(emailId).messages.add(message);
    }

    public synchronized String passwordOf(String emailId) {
        return accounts.get(emailId).password;
    }

    public synchronized String otpOf(String emailId) {
        return accounts.get(emailId).otp;
    }

    public synchronized String fcmTokenOf(String emailId) {
        return accounts.get(emailId).fcmToken;
    }

    /** The texts the account has sent, oldest first. */
    public synchronized List<String> messagesFrom(String emailId) {
        List<String> sent = new ArrayList<>();
        for (Map<String, Object> message : accounts.get(emailId).messages) {
            if (message.containsKey("message")) {
                sent.add((String) message.get("message"));
            }
        }
        return sent;
    }

    public synchronized boolean hasSession(String token) {
        return sessions.containsKey(token);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (failStatus != null) {
            if (failStatus == 0) {
                exchange.close();
            } else {
                send(exchange, failStatus, new LinkedHashMap<>());
            }
            return;
        }
        String endpoint = exchange.getRequestURI().getPath().substring("/app/".length());
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        JsonObject json = new JsonObject();
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if (contentType.startsWith("application/json")) {
            json = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        }
        String email = sessions.get(exchange.getRequestHeaders().getFirst("x-access-token"));
        Account session = email == null ? null : accounts.get(email);
        Map<String, Object> reply = new LinkedHashMap<>();
        switch (endpoint) {
            case "validateUser": {
                Account account = accounts.get(query.get("emailId"));
                reply.put("code", account == null ? 3000 : 2000);
                reply.put("loggedIn", account == null ? "No account for this email" : String.valueOf(account.password != null));
                break;
            }
            case "createPassword": {
                Account account = accounts.get(form.get("emailId"));
                if (account == null || (account.password != null && !account.otpVerified)) {
                    reply.put("message", "Password can't be set for this email");
                } else {
                    account.password = form.get("password");
                    account.otpVerified = false;
                    reply.put("message", "success");
                }
                break;
            }
            case "login": {
                Account account = accounts.get(form.get("emailId"));
                if (account == null || account.password == null || !account.password.equals(form.get("password"))) {
                    reply.put("message", "Incorrect password");
                } else {
                    String token = UUID.randomUUID().toString();
                    sessions.put(token, form.get("emailId"));
                    reply.put("token", token);
                }
                break;
            }
            case "forgotPassword": {
                String emailId = json.has("emailId") ? json.get("emailId").getAsString() : "";
                Account account = accounts.get(emailId);
                if (account == null) {
                    reply.put("message", "No account for this email");
                } else {
                    account.otp = String.format("%06d", random.nextInt(1000000));
                    System.out.println("RestServer: one-time code for " + emailId + ": " + account.otp);
                    reply.put("message", "success");
                }
                break;
            }
            case "verifyOtp": {
                Account account = json.has("emailId") ? accounts.get(json.get("emailId").getAsString()) : null;
                if (account == null || account.otp == null || !json.has("otp") || !account.otp.equals(json.get("otp").getAsString())) {
                    reply.put("message", "Invalid one-time code");
                } else {
                    account.otp = null;
                    account.otpVerified = true;
                    reply.put("message", "success");
                }
                break;
            }
            default:
                if (session == null) {
                    reply.put("message", "Invalid token");
                    send(exchange, 401, reply);
                    return;
                }
                if (!sessionEndpoint(endpoint, session, form, exchange, reply)) {
                    send(exchange, 404, reply);
                    return;
                }
        }
        send(exchange, 200, reply);
    }

    /** The endpoints that take the session token; false for an unknown endpoint. */
    private boolean sessionEndpoint(String endpoint, Account session, Map<String, String> form,
                                    HttpExchange exchange, Map<String, Object> reply) {
        switch (endpoint) {
            case "logout":
                sessions.remove(exchange.getRequestHeaders().getFirst("x-access-token"));
                reply.put("message", "success");
                return true;
            case "changePassword":
                if (session.password.equals(form.get("oldPassword"))) {
                    session.password = form.get("newPassword");
                    reply.put("message", "Password Updated");
                } else {
                    reply.put("message", "Incorrect Password");
                }
                return true;
            case "jobsInProgress":
                if (!session.jobs.isEmpty()) {
                    reply.put("clientJobs", session.jobs);
                }
                return true;
            case "sendMessage":
                Map<String, Object> unanswered = new LinkedHashMap<>();
                unanswered.put("message", form.get("message"));
                session.messages.add(unanswered);
                reply.put("message", "message sent");
                return true;
            case "viewMessages":
                reply.put("messages", session.messages);
                return true;
            case "fcmToken":
                session.fcmToken = form.get("fcmToken");
                reply.put("message", "success");
                return true;
            default:
                return false;
        }
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private void send(HttpExchange exchange, int status, Map<String, Object> reply) throws IOException {
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
