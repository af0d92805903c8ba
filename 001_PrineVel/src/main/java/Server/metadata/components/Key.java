/*
 * Holds a non-null name and type, orders by name then type, and is equal to any ComponentKey with
 * the same name and type.
 */
package Server.metadata.components;

import PrineVel.metadata.model.ComponentKey;

/**
 * An implementation of a key used to identify artifacts loaded from the
 * repository.
 */
class Key implements ComponentKey, Comparable {
    public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

    public Key(String name, String type) {
        // Rejecting null here keeps compareTo, equals and hashCode from failing on this key's own
        // fields.
        if (name == null || type == null)
            throw new IllegalArgumentException();
        this.name = name;
        this.type = type;
    }

    public String getComponentName() {
        return name;
    }

    public String getComponentType() {
        return type;
    }

    public int compareTo(Object other) {
        ComponentKey that = (ComponentKey) other;
        // Example: ("a", "z") against ("b", "a") returns a negative value from the names alone;
        // type decides only when names match.
        int result = this.name.compareTo(that.getComponentName());
        if (result != 0) {
            return result;
        }
        return this.type.compareTo(that.getComponentType());
    }

    public boolean equals(Object other) {
        try {
            // Equality works against any ComponentKey implementation; an object of another class
            // fails the cast and yields false.
            ComponentKey that = (ComponentKey) other;
            return this.getComponentName().equals(that.getComponentName()) && this.getComponentType().equals(
                    that.getComponentType());
        } catch (ClassCastException ee) {
            return false;
        }
    }

    public int hashCode() {
        // Example: name "a" and type "b" give 97 * 31 + 98 = 3105.
        return name.hashCode() * 31 + type.hashCode();
    }

    private String name, type;
}
