/*
 * Names the kinds of wire a catenary link can have and converts them to and from the strings
 * stored in save data.
 */
package willow.train.kuayue.util.enums;

/**
 * Kind of wire between two catenary points, stored by its lower-case name.
 */
public enum CatenaryConnectionTypes {
    NONE, CATENARY, STRAIGHT;

    /**
     * e.g. STRAIGHT encodes as straight; decode compares against this same form, so the two must
     * change together.
     */
    public String encode() {
        return name().toLowerCase();
    }

    /**
     * Unknown or missing names decode as NONE.
     */
    public static CatenaryConnectionTypes decode(String name) {
        // A linear scan over the three values; a null name matches nothing, since equals with null
        // is false, and falls through to NONE.
        for (CatenaryConnectionTypes type : values()) {
            if (type.encode().equals(name)) {
                return type;
            }
        }
        return NONE;
    }
}
