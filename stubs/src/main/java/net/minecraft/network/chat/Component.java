// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /**
     * The text with its siblings. A translatable part shows its key: the stand-in host loads no
     * language files.
     */
    String getString();

    MutableComponent m_6881_();
}
