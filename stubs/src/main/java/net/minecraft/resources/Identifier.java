// Stand-in for Minecraft's net.minecraft.resources.Identifier: only what BML uses.
package net.minecraft.resources;

public final class Identifier {
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** Parses "ns:path"; without a ':' the namespace is "minecraft". */
    public static Identifier parse(String id) {
        // No characters are checked here; Minecraft's parse and fromNamespaceAndPath throw on
        // characters outside the allowed set.
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier i && namespace.equals(i.namespace) && path.equals(i.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
