/*
 * Lists the kinds of charged graph node and maps each to a lowercase name, with getEnum mapping
 * the names back. That round trip is how GraphNode stores and restores its type in NBT.
 */
package willow.train.kuayue.catenary.logic;

import net.minecraft.util.StringRepresentable;

public enum NodeType implements StringRepresentable {

    GENERATOR,CATENARY_GRID,COMMON_GRID,TRANSFORMER_IN,TRANSFORMER_OUT,CONSUMER,INVALID;

    /**
     * Gives each constant a distinct name that getEnum reads back to the same constant.
     */
    @Override
    public String m_7912_() {
        switch (this){
            case GENERATOR -> {
                return "generator";
            }
            case CONSUMER -> {
                return "consumer";
            }
            case INVALID -> {
                return "invalid";
            }
            case COMMON_GRID -> {
                return "common_grid";
            }
            case CATENARY_GRID -> {
                return "catenary_grid";
            }
            case TRANSFORMER_IN -> {
                return "transformer_in";
            }
            case TRANSFORMER_OUT -> {
                return "transformer_out";
            }
        }
        // Reached only if a constant is missing from the switch above; it falls back to the
        // INVALID name.
        return "invalid";
    }

    /**
     * Exact, case-sensitive match; any other string, including an empty one, becomes INVALID.
     */
    public static NodeType getEnum(String serializedName) {
        switch (serializedName){
            case "generator" -> {
                return GENERATOR;
            }
            case "consumer" -> {
                return CONSUMER;
            }
            case "invalid" -> {
                return INVALID;
            }
            case "common_grid" -> {
                return COMMON_GRID;
            }
            case "catenary_grid" -> {
                return CATENARY_GRID;
            }
            case "transformer_in" -> {
                return TRANSFORMER_IN;
            }
            case "transformer_out" -> {
                return TRANSFORMER_OUT;
            }
        }
        return INVALID;
    }
}
