// Stand-in for Minecraft 1.19.4's Component, not the real interface: a translation key reads as itself.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("");
    }

    MutableComponent m_6881_();

    String getString();
}
