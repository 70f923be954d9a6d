// Stand-in for authlib's com.mojang.authlib.properties.Property: only what BML uses.
package com.mojang.authlib.properties;

public record Property(String name, String value, String signature) {
    public Property(String name, String value) {
        this(name, value, null);
    }
}
