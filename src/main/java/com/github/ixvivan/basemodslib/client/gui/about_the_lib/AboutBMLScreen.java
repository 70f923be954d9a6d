/*
 * Builds an informational screen by adding text widgets through AddWorkAreaWidget, one section
 * each for build properties, loaded mod instances, .NET layer data and features, the Mixin
 * environment, and Minecraft and player data. All of that text is computed once, in the
 * constructor, so it reflects the state at the moment the screen is created. Two button rows are
 * filled through overridable hooks: row 0 wraps the base class's controls with a licensing button
 * and a config button, and row 1 holds an animated quote and a diagnostics button. Each button
 * replaces the current screen with a child screen that receives this screen as its parent, and
 * tick drives the quote's animation.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib;

import com.github.ixvivan.DotNetLayer.System.AppContext;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices.RuntimeFeature;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.BaseModsLibClient;
import com.github.ixvivan.basemodslib.VersionInfo;
import com.github.ixvivan.basemodslib.client.gui.AnimatedTextWidget;
import com.github.ixvivan.basemodslib.client.gui.InformationalDialogScreen;
import com.github.ixvivan.basemodslib.client.gui.about_the_lib.licenses.LicensesScreen;
import com.github.ixvivan.basemodslib.mods.IModInstance;
import com.github.ixvivan.basemodslib.mods.ModInstanceCollection;
import com.github.ixvivan.basemodslib.utils.color.Colors;
import com.mojang.authlib.GameProfile;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.EqualSpacingLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.service.MixinService;

/**
 * Represents the informational screen about BML.
 */
public final class AboutBMLScreen extends BaseAboutScreen {

    /**
     * Final and assigned in the constructor after InitLayout, so it must not be used by anything
     * InitLayout calls.
     */
    private final AnimatedTextWidget love_text;
    /**
     * These field initializers run before the constructor body, and each method reference is bound
     * to this instance, so a click opens the matching child screen with this screen as its parent.
     */
    private final Button licensing_button = Button.builder(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.licensing_button_text"), this::OpenLicensesScreen).build();
    private final Button config_screens_button = Button.builder(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.open_cfg_screen_button_text"), this::OpenConfigsScreen).build();
    private final Button reporting_messages_button = Button.builder(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.open_diag_screen_button_text"), this::OpenReportedMessagesScreen).build();

    /**
     * The work area is filled first, then its spacing is set to 10, and then the animated footer
     * text is created with its hover scale, hover color and transition time, which are passed
     * through unchanged.
     */
    public AboutBMLScreen(Screen parent) {
        super(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.title"), parent);
        InitLayout();
        SetWorkAreaSpacing(10);
        love_text = new AnimatedTextWidget(font);
        love_text.SetHoverScale(1.081551f);
        love_text.SetHoverColor(0xff45e070);
        love_text.SetTransitionTime(580);
    }

    /**
     * Each section is a text block passed to String.formatted, which fills placeholders strictly
     * in argument order. A new placeholder needs an argument at the same position, or formatted
     * throws MissingFormatArgumentException, while extra arguments are silently ignored.
     */
    private void InitLayout() {
        this.AddWorkAreaWidget(new MultiLineTextWidget(Component.literal(
            """
                ================================================
                                BML Information
                ================================================
                
                BML Version: %s
                BML Build Time: %s
                BML Release Series: %s
                Minecraft Version: %s
                Mod Loader: %s
                Mod Loader Version: %s
                Java Runtime: %s
                Is Development Environment: %s
                Built against Gradle: %s
                Built against Mixin: %s
                Built against Java: %s
                """.formatted(VersionInfo.GetPropertyOrEmpty("version"), VersionInfo.GetPropertyOrEmpty("build_time"), 
                    VersionInfo.GetPropertyOrEmpty("release_series"), BaseModsLib.GetMinecraftVersion(), 
                    BaseModsLib.GetModLoaderBranding(), BaseModsLib.GetModLoaderVersion(), BaseModsLib.GetJavaVersion(), BaseModsLib.IsDevelopmentEnvironment() ? "Yes" : "No", 
                    VersionInfo.GetPropertyOrEmpty("gradle_version"), VersionInfo.GetPropertyOrEmpty("compiled_against_mixin"), VersionInfo.GetPropertyOrEmpty("compiled_against_java"))
                )

            , minecraft.font
        ));
        // The two %d placeholders need integral values from getCount; any other type would make
        // formatted throw IllegalFormatConversionException. Each collection is both counted and
        // listed through GetModInstanceInfo.
        this.AddWorkAreaWidget(new MultiLineTextWidget(Component.literal(
            """
                ================================================
                            Mod Instance Information
                ================================================
                
                Loaded Server Mod Instances: %d
                Loaded Client Mod Instances: %d
                
                ================================================
                            Server Mod Instances
                ================================================
                %s
                
                ================================================
                            Client Mod Instances
                ================================================
                %s
                
                """.formatted(BaseModsLib.GetModInstanceCollection().getCount(), BaseModsLibClient.GetModInstances().getCount(), 
                    GetModInstanceInfo(BaseModsLib.GetModInstanceCollection()), GetModInstanceInfo(BaseModsLibClient.GetModInstances()))
            )

            , minecraft.font
        ));
        this.AddWorkAreaWidget(new MultiLineTextWidget(Component.literal(
            """
                ================================================
                                  .NET Layer
                ================================================
                
                Target Framework Name: %s
                App Context Base Directory: %s
                """.formatted(AppContext.GetTargetFrameworkName(), AppContext.GetBaseDirectory())
            )

            , minecraft.font
        ));
        // A heading line followed by one StringWidget per feature name from the array below.
        this.AddWorkAreaWidget(new StringWidget(Component.literal("Supported .NET Layer Features: "), minecraft.font));
        // Every name is passed verbatim to RuntimeFeature.IsSupported, so adding a name to this
        // array adds one "Yes"/"No" line to the screen.
        for (var feature : new String[] { "PortablePdb", "DefaultImplementationsOfInterfaces", "UnmanagedSignatureCallingConvention", 
                "CovariantReturnsOfClasses", "ByRefFields", "ByRefLikeGenerics", "VirtualStaticsInInterfaces", "NumericIntPtr" })
            this.AddWorkAreaWidget(new StringWidget(Component.literal("Feature %s: %s".formatted(feature, RuntimeFeature.IsSupported(feature) ? "Yes" : "No")), minecraft.font));

        // The active transformer and the service class go through GetClassSafe, so a transformer
        // that is not set prints "<unassigned>" instead of throwing. Platform agents and options
        // are each rendered as multi-line blocks.
        this.AddWorkAreaWidget(new MultiLineTextWidget(Component.literal(
            """
                ================================================
                                Mixin Info
                ================================================
                
                Version: %s
                Active Transformer: %s
                Current obfuscation context: %s
                Side: %s
                Mixin Service Name: %s
                Mixin Service Class: %s
                Minimum Compatibility Level: %s
                Maximum Compatibility Level: %s
                Additional platform agents:
                %s
                Options:
                %s
                """.formatted(MixinEnvironment.getCurrentEnvironment().getVersion(), GetClassSafe(MixinEnvironment.getCurrentEnvironment().getActiveTransformer()), 
                    MixinEnvironment.getCurrentEnvironment().getObfuscationContext(), MixinEnvironment.getCurrentEnvironment().getSide().name(), 
                    MixinService.getService().getName(), GetClassSafe(MixinService.getService()), MixinService.getService().getMinCompatibilityLevel(), 
                    MixinService.getService().getMaxCompatibilityLevel(), CollectionToString(MixinService.getService().getPlatformAgents()), 
                    GetMixinOptionValues())
            )

            , minecraft.font
        ));

        // Captured once and reused for every value in the Minecraft section.
        final var minecraft_info = SharedConstants.getCurrentVersion();

        // The build time is converted to a LocalDate in the system default zone and formatted with
        // "d MMM uuuu": an unpadded day, then an abbreviated month name in the default locale,
        // then the year.
        this.AddWorkAreaWidget(new MultiLineTextWidget(Component.literal(
            """
                ================================================
                                Minecraft Info
                ================================================
                
                Version: %s
                Build Time: %s
                Instance ID: %s
                World data version: %s
                Network protocol version: %s
                Logged-in player info:
                %s
                """.formatted(minecraft_info.name(), DateTimeFormatter.ofPattern("d MMM uuuu").format(LocalDate.ofInstant(minecraft_info.buildTime().toInstant(), ZoneId.systemDefault())), 
                    minecraft_info.id(), minecraft_info.dataVersion().version(), minecraft_info.protocolVersion(), GetPlayerInfo())
            )

            , minecraft.font
        ));
    }

    /**
     * Returns the fully qualified class name, or the "<unassigned>" placeholder when object is
     * null.
     */
    private static String GetClassSafe(Object object) {
        if (object == null) return "<unassigned>";
        return object.getClass().getName();
    }

    /**
     * Falls back to a placeholder line when no player is logged in. Otherwise it returns the
     * profile's name and id, followed by each property entry formatted through CollectionToString.
     */
    private static String GetPlayerInfo() {
        var player = BaseModsLibClient.GetLoggedInPlayer();
        if (player == null) return "<No player is associated with this instance>";
        final GameProfile profile = player.getGameProfile();
        return "Logged-in player name: %s\nLogged-in player ID: %s\nPlayer properties:\n%s\n"
            .formatted(profile.name(), profile.id(), CollectionToString(profile.properties().entries()));
    }

    /**
     * Emits one line per Mixin option in the form "name: value", where the value is the option's
     * own string form.
     */
    private static String GetMixinOptionValues() {
        var sb = new StringBuilder();
        for (var option : MixinEnvironment.Option.values()) {
            sb.append(option.name());
            sb.append(": ");
            sb.append(option);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Puts each item on its own line behind a " --> " prefix. For example, items a and b give "
     * --> a\n --> b\n", and an empty iterable gives an empty string.
     */
    private static String CollectionToString(Iterable<?> collection) {
        var sb = new StringBuilder();
        for (var item : collection) {
            sb.append(" --> ");
            sb.append(item);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * An empty collection returns a placeholder at once. Otherwise the enumerator is closed by
     * try-with-resources even if reading an item throws, and each instance adds three lines: its
     * mod id, its runtime class and its hash code.
     */
    private static String GetModInstanceInfo(ModInstanceCollection<?> collection) {
        if (collection.getCount() == 0) return "<No mod instances were found>";
        var builder = new StringBuilder();
        try (IEnumerator<? extends IModInstance> en = collection.GetEnumerator()) {
            while (en.MoveNext()) {
                var item = en.getCurrent();
                builder.append("ID: ").append(item.GetModId())
                        .append("\nClass: ").append(item.getClass())
                        .append("\nHash Code: ").append(item.hashCode())
                        .append('\n');
            }
        }
        return builder.toString();
    }

    private void OpenLicensesScreen(Button button) {
        minecraft.setScreen(new LicensesScreen(this));
    }

    private void OpenConfigsScreen(Button button) {
        minecraft.setScreen(new OpenConfigScreenScreen(this));
    }

    /**
     * When no message reporter is set, an informational dialog explaining that there are no
     * messages is shown in place of the messages screen.
     */
    private void OpenReportedMessagesScreen(Button button) {
        if (BaseModsLib.GetMessageReporter() == null) {
            minecraft.setScreen(new InformationalDialogScreen(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.no_messages.title"), Component.translatable("ixvivan_base_mods_lib.about_bml_screen.diag_screen.no_messages.text"), this));
        } else {
            minecraft.setScreen(new MessageReporterMessagesScreen(this));
        }
    }

    /**
     * The order of addChild sets the order within the row: the licensing button comes first, the
     * base class's controls sit in the middle, and the config screens button comes last.
     */
    @Override
    protected void OnAddControlsOnButtonLayoutRow0(EqualSpacingLayout layout) {
        // Add the licensing widget button
        layout.addChild(licensing_button);
        // And the rest from the base class
        super.OnAddControlsOnButtonLayoutRow0(layout);
        // And the config screens button:
        layout.addChild(config_screens_button);
    }

    /**
     * The tick time is reset before the text is set, so the animation restarts every time this row
     * is built. The quote component is created anew on each call.
     */
    @Override
    protected void OnAddControlsOnButtonLayoutRow1(EqualSpacingLayout layout) {
        love_text.ResetTickTime();
        love_text.SetText( Component.translatable("ixvivan_base_mods_lib.about_bml_screen.footer_quote").withColor(Colors.DodgerBlue) );
        layout.addChild(love_text);
        layout.addChild(reporting_messages_button);
    }

    /**
     * super.tick runs first; Tick then advances the footer text's animation once per screen tick,
     * and without it the transition would not progress.
     */
    @Override
    public void tick() {
        super.tick();
        love_text.Tick();
    }
}
