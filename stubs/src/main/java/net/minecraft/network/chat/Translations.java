// Stand-in for Minecraft's language table (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Translations {
    private static volatile Map<String, String> table;

    private Translations() {
    }

    static String format(String key, String fallback, Object[] args) {
        String pattern = table().get(key);
        if (pattern == null) {
            pattern = fallback != null ? fallback : readableFallback(key);
        }
        if (pattern == null) {
            return key;
        }
        return fill(pattern, args);
    }

    private static String fill(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(arg(args, next++));
                i++;
            } else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) {
                    j++;
                }
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    out.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 1;
                } else {
                    out.append(c);
                }
            }
        }
        return out.toString();
    }

    private static String arg(Object[] args, int index) {
        if (index < 0 || index >= args.length) {
            return "";
        }
        Object value = args[index];
        return value instanceof Component component ? component.getString() : String.valueOf(value);
    }

    private static String readableFallback(String key) {
        String[] parts = key.split("\\.");
        if (parts.length != 3 || !parts[1].equals("minecraft")) {
            return null;
        }
        if (!Set.of("entity", "item", "block", "effect", "enchantment", "biome").contains(parts[0])) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (String word : parts[2].split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return out.toString();
    }

    private static Map<String, String> table() {
        Map<String, String> current = table;
        if (current == null) {
            synchronized (Translations.class) {
                current = table;
                if (current == null) {
                    current = load();
                    table = current;
                }
            }
        }
        return current;
    }

    private static Map<String, String> load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Translations.class.getClassLoader();
        }
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                String text = new String(tomls.nextElement().openStream().readAllBytes(), StandardCharsets.UTF_8);
                for (String line : text.split("\n")) {
                    String trimmed = line.trim();
                    if (trimmed.startsWith("modId")) {
                        int first = trimmed.indexOf('"');
                        int last = trimmed.lastIndexOf('"');
                        if (first >= 0 && last > first) {
                            namespaces.add(trimmed.substring(first + 1, last));
                        }
                    }
                }
            }
            Map<String, String> result = new HashMap<>();
            for (String namespace : namespaces) {
                Enumeration<URL> files = loader.getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonElement root = new JsonParser().parse(reader);
                        if (root.isJsonObject()) {
                            JsonObject object = root.getAsJsonObject();
                            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                                if (entry.getValue().isJsonPrimitive()) {
                                    result.putIfAbsent(entry.getKey(), entry.getValue().getAsString());
                                }
                            }
                        }
                    }
                }
            }
            return result;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read language files", e);
        }
    }
}
