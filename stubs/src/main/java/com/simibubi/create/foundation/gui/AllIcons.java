// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.foundation.gui;

public class AllIcons {
    /**
     * Coordinates are ignored here; Create keeps them to pick the icon.
     */
    public AllIcons(int x, int y) {
    }
}
