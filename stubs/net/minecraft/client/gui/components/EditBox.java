// Stand-in for Minecraft 1.19.4's EditBox, not the real class: setting the text tells the responder,
// as typing does.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String value) {
        this.value = value;
        if (this.responder != null) {
            this.responder.accept(value);
        }
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String m_94155_() {
        return this.value;
    }
}
