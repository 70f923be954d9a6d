// Stand-in for authlib's com.mojang.authlib.properties.PropertyMap: only what BML uses.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** A profile's properties: several may share a name. */
public class PropertyMap {
    private final List<Map.Entry<String, Property>> entries = new ArrayList<>();

    public void put(String name, Property property) { entries.add(Map.entry(name, property)); }

    public Collection<Map.Entry<String, Property>> entries() { return List.copyOf(entries); }
}
