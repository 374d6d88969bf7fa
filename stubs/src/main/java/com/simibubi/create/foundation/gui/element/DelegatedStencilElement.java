// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.foundation.gui.element;

import net.minecraft.client.gui.GuiGraphics;

public class DelegatedStencilElement {
    public interface ElementRenderer {
        void render(GuiGraphics graphics, int width, int height, float alpha);
    }

    private ElementRenderer stencil = (graphics, width, height, alpha) -> {
    };
    private int width;
    private int height;

    public DelegatedStencilElement withStencilRenderer(ElementRenderer renderer) {
        stencil = renderer;
        return this;
    }

    public DelegatedStencilElement withBounds(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Draws only the stencil, while Create's version also draws an element renderer masked by it.
     */
    public void render(GuiGraphics graphics) {
        stencil.render(graphics, width, height, 1);
    }
}
