// Stand-in for the game's codec library: values to text and back.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public record Codec<A>(Function<A, String> encode, Function<String, A> decode) {
    public static final Codec<String> STRING = new Codec<>(Function.identity(), Function.identity());
    public static final Codec<Long> LONG = new Codec<>(String::valueOf, Long::valueOf);

    // One key=value line an entry.
    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        // Encodes to key=value text lines here, while the game's unboundedMap encodes through
        // DynamicOps into a map structure such as NBT or JSON.
        return new Codec<>(
                map -> map.entrySet().stream()
                        .map(e -> keys.encode.apply(e.getKey()) + "=" + values.encode.apply(e.getValue()) + "\n")
                        .collect(Collectors.joining()),
                text -> text.lines().map(line -> line.split("=", 2))
                        .collect(Collectors.toMap(kv -> keys.decode.apply(kv[0]), kv -> values.decode.apply(kv[1]))));
    }

    public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return new Codec<>(from.andThen(encode), decode.andThen(to));
    }
}
