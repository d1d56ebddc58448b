// Stand-in for Minecraft 1.19.4's ConfirmScreen, not the real class: a yes and a no button that
// answer the callback.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    private final BooleanConsumer callback;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        super(title);
        this.callback = callback;
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.yes"), button -> this.callback.accept(true))
                .m_252987_(this.f_96543_ / 2 - 155, this.f_96544_ / 6 + 96, 150, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.no"), button -> this.callback.accept(false))
                .m_252987_(this.f_96543_ / 2 + 5, this.f_96544_ / 6 + 96, 150, 20).m_253136_());
    }
}
