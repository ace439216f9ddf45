// Stand-in for Minecraft's MutableText: a translatable text is looked up in the en_us.json of the assets
// namespace that starts its key, on the class path; a missing key shows the key.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

    private final String text;
    private final Object[] args;

    // args is null for a literal text
    class_5250(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        Object format = this.args == null ? null : LANGUAGES.computeIfAbsent(this.text.split("\\.")[0], class_5250::load).get(this.text);
        return format == null ? this.text : String.format(format.toString(),
                Arrays.stream(this.args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray());
    }

    private static Map<?, ?> load(String namespace) {
        try (var in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8), Map.class);
        } catch (java.io.IOException exception) {
            throw new java.io.UncheckedIOException(exception);
        }
    }
}
