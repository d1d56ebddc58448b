// Stand-in for Minecraft 1.19.4's MutableComponent, not the real class: a text with its appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public final class MutableComponent implements Component {
    private final String contents;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String contents) {
        this.contents = contents;
    }

    public MutableComponent m_7220_(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(this.contents);
        copy.siblings.addAll(this.siblings);
        return copy;
    }

    @Override
    public String getString() {
        // Translation keys come back as written, unlike Minecraft, which looks them up in the
        // current language.
        StringBuilder text = new StringBuilder(this.contents);
        this.siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
