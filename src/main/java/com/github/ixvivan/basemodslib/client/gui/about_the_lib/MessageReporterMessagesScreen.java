/*
 * Lists the messages held by the mod's message reporter in the about-screen work area, grouped by
 * severity in the order error, warning, info, recommendation, each group with a header and skipped
 * when empty. Each message becomes a run of widgets: separator lines, a severity line, its wrapped
 * text, an optional button that opens its issue URL through the game's link confirmation screen,
 * and its attribute key/value lines. The widgets are built once, on the first init; later inits
 * only resize and lay out the area through the base class.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib;

import com.github.ixvivan.DotNetLayer.System.Action1;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.mods.reporting.IMessage;
import com.github.ixvivan.basemodslib.mods.reporting.MessageReporter;
import com.github.ixvivan.basemodslib.mods.reporting.MessageSeverity;
import com.github.ixvivan.basemodslib.utils.collections.CollectionManipulations;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Util;

/**
 *
 * Specific screen implementation for the reported messages by the message reporter...
 *
 * */
public final class MessageReporterMessagesScreen extends BaseAboutScreen {

    /**
     * Serves as both the button's press handler and the confirmation callback: pressing opens
     * ConfirmLinkScreen with this object as callback, and accept receives the player's choice.
     */
    private static final class ButtonOpenUrl implements Button.OnPress, BooleanConsumer {

        public ButtonOpenUrl(Screen parent, String url) {
            this.parent = parent;
            this.url = url;
        }

        private final Screen parent;
        private final String url;

        @Override
        public void onPress(Button button) {
            Minecraft.getInstance().setScreen(new ConfirmLinkScreen(this, url, true));
        }

        @Override public void accept(boolean result) {
            if (result) {
                Util.getPlatform().openUri(this.url);
            }
            // The screen that created the button is shown again whether or not the link was
            // opened.
            Minecraft.getInstance().setScreen(this.parent);
        }
    }

    public MessageReporterMessagesScreen(Screen parent)
    {
        super(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.title"), parent);
        // 10 px between stacked widgets in the work area.
        super.SetWorkAreaSpacing(10);
    }

    // The layout is built only once, on the first init() call, when the work area has its width.
    private boolean laid_out = false;

    @Override
    protected void init() {
        super.init();
        // A window resize runs init again; without the flag every message would be added once more
        // each time.
        if (!this.laid_out) {
            this.laid_out = true;
            this.InitLayout();
            // super.init() already initialized the area before these widgets existed.
            this.HardReinitializeWorkArea();
        }
    }

    private void InitLayout()
    {
        // The reporter is read once, so messages reported after the first init appear only in a
        // new instance of this screen.
        final MessageReporter message_reporter = BaseModsLib.GetMessageReporter();
        IEnumerable<IMessage> enumerable = message_reporter.GetReportedMessages(MessageSeverity.ERROR);
        // A header is added only for a severity that has at least one message.
        if (!CollectionManipulations.IsEmpty(enumerable)) {
            super.AddWorkAreaWidget(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.header_error"), this.font));
            // try-with-resources closes the enumerator even when building a widget throws.
            try(IEnumerator<IMessage> en = enumerable.GetEnumerator()) {
                while (en.MoveNext()) {
                    // AddWorkAreaWidget is passed as the sink, so the helper only emits widgets
                    // and does not touch the work area itself.
                    ConstructMessageToWidgets(en.getCurrent(), this::AddWorkAreaWidget);
                }
            }
        }
        enumerable = message_reporter.GetReportedMessages(MessageSeverity.WARNING);
        if (!CollectionManipulations.IsEmpty(enumerable)) {
            super.AddWorkAreaWidget(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.header_warn"), this.font));
            try(IEnumerator<IMessage> en = enumerable.GetEnumerator()) {
                while (en.MoveNext()) {
                    ConstructMessageToWidgets(en.getCurrent(), this::AddWorkAreaWidget);
                }
            }
        }
        enumerable = message_reporter.GetReportedMessages(MessageSeverity.INFO);
        if (!CollectionManipulations.IsEmpty(enumerable)) {
            super.AddWorkAreaWidget(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.header_info"), this.font));
            try(IEnumerator<IMessage> en = enumerable.GetEnumerator()) {
                while (en.MoveNext()) {
                    ConstructMessageToWidgets(en.getCurrent(), this::AddWorkAreaWidget);
                }
            }
        }
        enumerable = message_reporter.GetReportedMessages(MessageSeverity.RECOMMENDATION);
        if (!CollectionManipulations.IsEmpty(enumerable)) {
            super.AddWorkAreaWidget(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.header_recommendation"), this.font));
            try(IEnumerator<IMessage> en = enumerable.GetEnumerator()) {
                while (en.MoveNext()) {
                    ConstructMessageToWidgets(en.getCurrent(), this::AddWorkAreaWidget);
                }
            }
        }
    }

    /**
     * Emits one message's widgets in display order through action, so the caller decides where
     * they go.
     */
    private void ConstructMessageToWidgets(IMessage message, Action1<AbstractWidget> action)
    {
        // Separate messages from each other
        action.action(new StringWidget(Component.literal("-----------------------------------------------------------------------"), this.font));
        // Add the severity information
        action.action(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.diag_message.severity", message.GetSeverity().severity_key().toUpperCase()), font));
        // Write the message to the widget.
        action.action(new MultiLineTextWidget(message.GetMessage(), font));
        // Check if there is an associated issue URL, and if yes, then show it. 
        final String issue_url;
        // An empty URL means no button; a null URL would throw here on isEmpty.
        if (!(issue_url = message.GetAssociatedIssueURL()).isEmpty()) {
            MutableComponent see_url_text = Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.diag_message.see_url");
            // Width is the text width capped at the work area width, plus 20, e.g. 90 px text in a
            // 420 area gives 110.
            action.action(Button.builder(see_url_text, new ButtonOpenUrl(this, issue_url)).width(this.BoundToMaxOfWorkArea(font.width(see_url_text)) + 20).build());
        }
        // The associated attributes.
        IEnumerable<String> attribute_keys;
        if (!CollectionManipulations.IsEmpty((attribute_keys = message.GetAttributeKeys()))) {
            action.action(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.diag_message.attributes_header"), font));
            try(IEnumerator<String> en = attribute_keys.GetEnumerator()) {
                String attr;
                while (en.MoveNext()) {
                    // Each key is stored in attr inside the argument list, so the same key both
                    // labels the line and looks up its value.
                    action.action(new StringWidget(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.diag_message.attribute_and_value",
                        (attr = en.getCurrent()),
                        StringifyAttributeValue(message.GetAttribute(attr))
                    ), this.font));
                }
            }
        }
        // Separate messages from each other
        action.action(new StringWidget(Component.literal("-----------------------------------------------------------------------"), this.font));
    }

    /**
     * Turns an attribute value into display text: "<EMPTY>" when absent and "<EXCEPTION>" when
     * toString throws, so one bad value cannot stop the screen from being built.
     */
    private static String StringifyAttributeValue(Optional<Object> value)
    {
        if (value.isEmpty()) return "<EMPTY>";
        try {
            return value.get().toString();
        } catch (Exception ex) {
            return "<EXCEPTION>";
        }
    }
}
