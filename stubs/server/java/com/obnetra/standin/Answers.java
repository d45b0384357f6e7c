/*
 * Part of the stand-in for the app's outside servers (ApiStandIn): building HTTP answers and
 * reading request bodies.
 */
package com.obnetra.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Answers {

    private Answers() {
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Message", message);
        return json(code, body);
    }

    static MockResponse methodNotAllowed(String method) {
        return error(405, "The requested resource does not support http method '" + method + "'.");
    }

    /** An image of one colour, made from the given text (texts that differ little still differ), as "png" or "jpg". */
    static MockResponse solidImage(int width, int height, String colourFrom, String format) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color((colourFrom.hashCode() * 0x9E3779B1) >>> 8));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return new MockResponse().setHeader("Content-Type", format.equals("png") ? "image/png" : "image/jpeg")
                .setBody(new Buffer().write(encode(image, format)));
    }

    /** The image's file bytes in the format ("png" or "jpg"). */
    static byte[] encode(BufferedImage image, String format) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The request body as a JSON object, or null when it is not one. */
    static JsonObject bodyObject(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /** A member of o, matching the name without regard to case. */
    static JsonElement member(JsonObject o, String name) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    /** A string or number member as text; null when absent or JSON null. */
    static String text(JsonObject o, String name) {
        JsonElement e = member(o, name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        return e.getAsString();
    }

    static JsonObject object(JsonObject o, String name) {
        JsonElement e = member(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Parses an int; def when absent or not a number. */
    static int toInt(String s, int def) {
        if (s == null) return def;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Page pageNo (from 1) of the list; page 0 is the whole list. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageNo == 0) return all;
        if (pageNo < 0) return Collections.emptyList();
        int from = (pageNo - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int pageCount(int items, int pageSize) {
        return (items + pageSize - 1) / pageSize;
    }

    /** Splits a comma-separated list of names, dropping blanks. */
    static List<String> names(String commaSeparated) {
        List<String> out = new ArrayList<>();
        if (commaSeparated == null) return out;
        for (String s : commaSeparated.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }
}
