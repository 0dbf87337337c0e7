/*
 * Small JSON helper for the local stand-in servers (ApiServer, PubNubServer), on Gson.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; values may be JsonElement, String, Number, Boolean, Date or null. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.add((String) keyValues[i], el(keyValues[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(el(v));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Date) return GSON.toJsonTree(date((Date) v));
        if (v instanceof Collection) return arr((Collection<?>) v);
        return GSON.toJsonTree(v);
    }

    /** Parses a request body; an empty or broken body gives an empty object. */
    static JsonObject parse(String text) {
        try {
            JsonElement e = new JsonParser().parse(text == null || text.trim().isEmpty() ? "{}" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonElement parseAny(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o != null && o.has(k) && !o.get(k).isJsonNull()) {
                JsonElement e = o.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    /**
     * The app reads times as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' after replacing "000Z" by "Z", so a time
     * is written with a non-zero millisecond part (000 is written as 001).
     */
    static String date(Date d) {
        long t = d.getTime();
        if (t % 1000 == 0) t += 1;
        return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(t));
    }

    static String day(Date d) {
        return fmt("yyyy-MM-dd").format(d);
    }

    /** Reads the app's date-time or date format; null when neither fits. */
    static Date parseDate(String s) {
        if (s == null) return null;
        String text = s.replace("\"", "");
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"}) {
            try {
                return fmt(f).parse(text);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }
}
