// Part of the stand-in for Minecraft's chat components (real: net.minecraft.locale.Language):
// resolves translation keys through the assets/<ns>/lang/en_us.json files on the classpath,
// where <ns> is the part of the key before the first '.'.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Translations {
    private static final Map<String, Map<String, String>> BY_NAMESPACE = new ConcurrentHashMap<>();

    private Translations() {}

    /** The text for the key, or the key itself when no lang file has it. */
    static String get(String key) {
        int dot = key.indexOf('.');
        String ns = dot < 0 ? key : key.substring(0, dot);
        return BY_NAMESPACE.computeIfAbsent(ns, Translations::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String ns) {
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> urls = Translations.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                        map.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return map;
    }

    /** Substitutes %s, %N$s and %% in the pattern; a Component argument gives its text. */
    static String format(String pattern, Object[] args) {
        // Here a missing argument gives an empty string and an unknown % sequence stays as text;
        // Minecraft treats either one as a format error and shows the pattern without
        // substitutions.
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                sb.append(c);
                continue;
            }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (pattern.charAt(i + 1) == '%') {
                sb.append('%');
                i++;
            } else if (j == i + 1 && pattern.charAt(j) == 's') {
                sb.append(arg(args, next++));
                i = j;
            } else if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                sb.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                i = j + 1;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String arg(Object[] args, int index) {
        if (index < 0 || index >= args.length) return "";
        Object a = args[index];
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }
}
