// Stand-in for Minecraft's net.minecraft.client.gui.screens.ConfirmLinkScreen: shows an address with Yes and No
// buttons that hand true or false to the callback (which then opens the next screen).
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private final BooleanConsumer callback;
    private final String url;

    /**
     * trusted is ignored here; Minecraft adds a warning for a link that is not trusted and offers
     * a button to copy it.
     */
    public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
        super(Component.literal("Do you want to open the following website?"));
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected void init() {
        addRenderableWidget(new StringWidget(title, font)).setPosition((width - font.width(title)) / 2, height / 2 - 30);
        Component address = Component.literal(url);
        addRenderableWidget(new StringWidget(address, font)).setPosition((width - font.width(address)) / 2, height / 2 - 15);
        addRenderableWidget(Button.builder(CommonComponents.GUI_YES, b -> callback.accept(true)).width(100).build())
                .setPosition(width / 2 - 105, height / 2 + 10);
        addRenderableWidget(Button.builder(CommonComponents.GUI_NO, b -> callback.accept(false)).width(100).build())
                .setPosition(width / 2 + 5, height / 2 + 10);
    }
}
