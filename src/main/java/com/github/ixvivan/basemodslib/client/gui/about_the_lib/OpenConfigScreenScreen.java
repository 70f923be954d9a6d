/*
 * Puts one button per registered configuration screen factory into the work area; pressing a
 * button opens that factory's screen with this screen as its parent. A text line is shown instead
 * when no factory is registered. The widgets are built on the first init only, and the area is
 * then initialized again so they are laid out.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.basemodslib.BaseModsLibClient;
import com.github.ixvivan.basemodslib.config.gui.ConfigurationScreenFactory;
import com.github.ixvivan.basemodslib.utils.Pair;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 *
 * Specific page implementation to open the configuration screens.
 *
 * */
public final class OpenConfigScreenScreen extends BaseAboutScreen {

    /**
     * Press handler bound to one factory; it reads parent.minecraft at press time, when the screen
     * has been initialized.
     */
    private static final class ConstructScreenData implements Button.OnPress {

        public ConstructScreenData(OpenConfigScreenScreen parent, ConfigurationScreenFactory<?> factory) {
            this.factory = factory;
            this.parent = parent;
        }

        private final OpenConfigScreenScreen parent;
        private final ConfigurationScreenFactory<?> factory;

        @Override
        public void onPress(Button button) {
            parent.minecraft.setScreen(this.factory.Create(this.parent));
        }
    }

    public OpenConfigScreenScreen(Screen parent)
    {
        super(Component.translatable("ixvivan_base_mods_lib.about_bml_screen_cfg_screen.title"), parent);
        super.SetWorkAreaSpacing(10);
        loaded_configs = false;
    }

    // The configurations are loaded lazily; the layout is built only once, on the first init() call.
    private boolean loaded_configs;

    private void InitLayout()
    {
        boolean is_empty = true;
        // The enumerator is closed by try-with-resources; each pair's first value fills the button
        // text and its second is the factory.
        try(IEnumerator<Pair<String, ConfigurationScreenFactory<?>>> en = BaseModsLibClient.GetConfigurationScreens().GetEnumerator()) {
            while (en.MoveNext()) {
                var p = en.getCurrent();
                Component text = Component.translatable("ixvivan_base_mods_lib.about_bml_screen_cfg_screen.button_open_screen", p.first());
                super.AddWorkAreaWidget(
                    Button.builder(text, new ConstructScreenData(this, p.second()))
                        .width(super.BoundToMaxOfWorkArea(minecraft.font.width(text) + 10))
                        .build()
                );
                is_empty = false;
            }
        }
        // Shown only when the enumeration produced no pair.
        if (is_empty) {
            super.AddWorkAreaWidget(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen_cfg_screen.no_mods_detected"), this.minecraft.font));
        }
    }

    @Override
    protected void init() {
        super.init();
        // A resize runs init again; the flag stops the buttons from being added twice.
        if (!this.loaded_configs) {
            this.loaded_configs = true;
            this.InitLayout();
            // super.init() initialized the area before these buttons existed, so it is initialized
            // again to include them.
            this.HardReinitializeWorkArea();
        }
    }
}
