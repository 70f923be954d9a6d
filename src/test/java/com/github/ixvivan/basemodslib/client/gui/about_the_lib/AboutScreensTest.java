/*
 * Walks through the About BML screens the way a user does. The config-screen extension of the
 * loaded BML mod container is opened over a mods-list screen, and pages are then reached by
 * clicking the drawn captions. Each test starts with a fresh client and a fresh BML load, which
 * gives a new message reporter. Mod instance collections, registered configuration screens and the
 * first-reload hook are shared across tests, so several tests rely on being the only one that
 * touches a given piece. Helpers read back the texts of a frame, find a draw by its string, click
 * its centre, and capture System.out or System.err around an action.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib;

import static org.junit.jupiter.api.Assertions.*;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.BaseModsLibClient;
import com.github.ixvivan.basemodslib.client.gui.ParentableScreen;
import com.github.ixvivan.basemodslib.eventapi.client.ClientEventHooks;
import com.github.ixvivan.basemodslib.integration.modmenu.ConfigurationScreenFactoryToConfigScreenFactory;
import com.github.ixvivan.basemodslib.mods.IModInstance;
import com.github.ixvivan.basemodslib.mods.reporting.FrozenMessageReporterException;
import com.github.ixvivan.basemodslib.mods.reporting.IMessage;
import com.github.ixvivan.basemodslib.mods.reporting.MessageReporter;
import com.github.ixvivan.basemodslib.mods.reporting.messages.ErrorMessage;
import com.github.ixvivan.basemodslib.mods.reporting.messages.ModRecommendedMessage;
import com.github.ixvivan.basemodslib.mods.reporting.messages.WarningMessage;
import com.github.ixvivan.basemodslib.neoforge.BaseModsLibNeoForge;
import com.github.ixvivan.basemodslib.utils.collections.ArrayView;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 7: the About BML screens, reached as a user reaches them (Mods list, BML, Config), and the reload hook. */
class AboutScreensTest {

    /** Entry classes of the small mods whose licences the licenses page lists. */
    @Mod("about_json_mod") public static class JsonMod { }
    @Mod("about_plain_mod") public static class PlainMod { }
    @Mod("about_broken_mod") public static class BrokenMod { }
    @Mod("about_odd_mod") public static class OddMod { }

    /**
     * Unlike Runnable, Run may throw checked exceptions, which lets the capture lambda call
     * Thread.sleep.
     */
    private interface Action { void Run() throws Exception; }

    private Minecraft minecraft;
    private ModContainer bml;

    /** A new client with a window tall enough that every line of a page is drawn, and BML loaded on it (a new reporter). */
    @BeforeEach
    void LoadBml() throws Exception {
        minecraft = new Minecraft();
        // The window is 3000 px tall so every line of a long page falls inside it and is drawn.
        minecraft.setWindowSize(640, 3000);
        // Loads BML as a client mod from the folder or jar that holds its NeoForge entry class,
        // and keeps the first container the load returns.
        bml = FMLLoader.loadMod(Path.of(BaseModsLibNeoForge.class.getProtectionDomain().getCodeSource().getLocation().toURI()), Dist.CLIENT).getFirst();
    }

    private Screen OpenAbout(Screen mods_list) {
        // Takes the IConfigScreenFactory extension BML registered on its container, as the mods
        // list's Config button does; orElseThrow fails the test if BML registered none.
        minecraft.setScreen(bml.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(bml, mods_list));
        return minecraft.screen;
    }

    private List<String> Texts() {
        return minecraft.extractFrame(0, 0).texts().stream().map(GuiGraphicsExtractor.Drawn::text).toList();
    }

    private GuiGraphicsExtractor.Drawn At(String text) {
        // Draws a new frame with the mouse at (0, 0) on each call, so the result reflects every
        // tick and click so far.
        return minecraft.extractFrame(0, 0).texts().stream().filter(d -> d.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " is not drawn"));
    }

    /** Clicks the middle of the drawn text, e.g. a button's caption. */
    private void Press(String text) {
        var d = At(text);
        // The click point is the middle of the text's drawn bounds. A false result means nothing
        // took the click, and the text becomes the failure message.
        assertTrue(minecraft.click((d.x() + d.x2()) / 2.0, (d.y() + d.y2()) / 2.0), text);
    }

    /**
     * Swaps in a buffer-backed stream through the given setter and puts the old stream back in
     * finally, so a failing action cannot leave the stream redirected. The old argument must be
     * the stream that the setter replaces.
     */
    private static String Capture(PrintStream old, Consumer<PrintStream> set, Action action) throws Exception {
        var buffer = new ByteArrayOutputStream();
        set.accept(new PrintStream(buffer, true));
        try { action.Run(); } finally { set.accept(old); }
        return buffer.toString();
    }

    @Test
    void AboutScreenShowsTheLibraryTheModsAndThePlayer() {
        Screen mods_list = new Screen(Component.literal("Mods")) { };
        // With no player, the page shows its placeholder instead of player details.
        minecraft.player = null;
        OpenAbout(mods_list);
        var texts = Texts();
        assertTrue(texts.containsAll(List.of("BML Version: 1.0.0", "BML Release Series: 26.1", "Minecraft Version: 26.1.2", "Mod Loader: NeoForge",
            "Mod Loader Version: " + FMLLoader.versionInfo().neoForgeVersion(), "Java Runtime: " + Runtime.version(), "Is Development Environment: Yes", "Built against Gradle: ",
            "Built against Mixin: 0.8.7", "Built against Java: 25",
            "Target Framework Name: Java,Version=v25", "App Context Base Directory: " + System.getProperty("user.dir"),
            "Feature DefaultImplementationsOfInterfaces: Yes", "Feature ByRefFields: No",
            "Mixin Service Name: Stand-in", "Mixin Service Class: stubs.mixin.StubMixinService",
            "Version: 26.1.2", "World data version: 4790", "Network protocol version: 775",
            "<No player is associated with this instance>")), texts::toString);
        // Only the ISO date shape of the build time is checked, since its value depends on when
        // the build ran.
        assertTrue(texts.stream().anyMatch(t -> t.matches("BML Build Time: \\d{4}-\\d\\d-\\d\\dT.*")));
        // Exit appears exactly once: the page has a single button back to its parent.
        assertEquals(1, Collections.frequency(texts, "Exit"), texts::toString);
        // The game's build day, in the local zone and language.
        assertTrue(texts.stream().anyMatch(t -> t.matches("Build Time: \\d{1,2} \\S+ 2026")), texts::toString);
        // No client instance is registered by any test but this one.
        assertEquals("<No mod instances were found>", texts.get(texts.indexOf("            Client Mod Instances") + 2));

        // A lambda is enough for an IModInstance here, since only its id is needed.
        IModInstance server = () -> "about_server_mod", client = () -> "about_client_mod";
        // The server collection is shared with other tests, so its count is read back rather than
        // fixed; the client collection holds only this one instance.
        BaseModsLib.GetModInstanceCollection().Register(server);
        BaseModsLibClient.GetModInstances().Register(client);
        var profile = new GameProfile(UUID.fromString("00000000-0000-0000-0000-00000000abcd"), "Steve");
        // A profile property is listed under the player as name=value.
        profile.properties().put("textures", new Property("textures", "abc"));
        // Reopening builds the page anew, so it now shows the registered instances and the player.
        minecraft.player = new LocalPlayer(profile);
        OpenAbout(mods_list);
        texts = Texts();
        assertTrue(texts.containsAll(List.of("Loaded Server Mod Instances: " + BaseModsLib.GetModInstanceCollection().GetCount(),
            "Loaded Client Mod Instances: 1", "ID: about_server_mod", "Class: " + server.getClass(), "Hash Code: " + server.hashCode(),
            "ID: about_client_mod", "Logged-in player name: Steve", "Logged-in player ID: 00000000-0000-0000-0000-00000000abcd",
            " --> textures=Property[name=textures, value=abc, signature=null]")), texts::toString);
        assertFalse(texts.contains("<No mod instances were found>"));

        // Ticks move the title one pixel each; the footer, under the mouse, grows and turns green over its 580 ms.
        int title_x = At("About BML").x();
        // At one pixel a tick, five ticks shift the title 5 px. The direction depends on where it
        // is in its bounce, hence the absolute value.
        for (int i = 0; i < 5; i++) minecraft.tick();
        assertEquals(5, Math.abs(At("About BML").x() - title_x));
        var footer = At("Made with love for mod makers");
        assertEquals(List.of(0xFF1E90FF, 1f), List.of(footer.color(), footer.scale()));
        // Three pixels into the footer's box keeps the mouse over it.
        int mouse_x = footer.x() + 3, mouse_y = footer.y() + 3;
        // Each frame passes the mouse position before the tick. Twelve ticks at 50 ms make 600 ms,
        // more than the 580 ms transition.
        for (int i = 0; i < 12; i++) {
            minecraft.extractFrame(mouse_x, mouse_y);
            minecraft.tick();
        }
        footer = minecraft.extractFrame(mouse_x, mouse_y).texts().stream().filter(d -> d.text().equals("Made with love for mod makers")).findFirst().orElseThrow();
        assertEquals(List.of(0xFF45E070, 1.081551f), List.of(footer.color(), footer.scale()));

        // Exit returns to the screen given as parent, here the mods-list screen.
        Press("Exit");
        assertSame(mods_list, minecraft.screen);
    }

    private static void LoadMod(Path dir, Class<?> mod_class, String name, String... files) throws Exception {
        // The mod id comes from the class's @Mod annotation, and the class file path from its
        // binary name, so a nested class such as JsonMod maps to a file named after Outer$JsonMod.
        String id = mod_class.getAnnotation(Mod.class).value(), class_file = mod_class.getName().replace('.', '/') + ".class";
        Files.createDirectories(dir.resolve(class_file).getParent());
        Files.createDirectories(dir.resolve("META-INF"));
        // Writes a minimal mods.toml that names only the id and the display name.
        Files.writeString(dir.resolve("META-INF/neoforge.mods.toml"), "[[mods]]\nmodId = \"%s\"\ndisplayName = \"%s\"\n".formatted(id, name));
        // Copies the compiled class from the test classpath so the loader finds the @Mod entry
        // class inside the folder.
        try (InputStream in = mod_class.getClassLoader().getResourceAsStream(class_file)) { Files.write(dir.resolve(class_file), in.readAllBytes()); }
        // files holds path and content pairs; an odd count would make files[i + 1] run past the
        // end and throw.
        for (int i = 0; i < files.length; i += 2) {
            Files.createDirectories(dir.resolve(files[i]).getParent());
            Files.writeString(dir.resolve(files[i]), files[i + 1]);
        }
        FMLLoader.loadMod(dir, Dist.CLIENT);
        // Registers a server mod instance under the same id as the loaded mod.
        BaseModsLib.GetModInstanceCollection().Register(() -> id);
    }

    @Test
    void LicensesPageListsEachModsLicencesAndShowsThem(@TempDir Path mods) throws Exception {
        // Three entries: one with its own title, one whose button text is a translatable component
        // that renders as "CC License", and one that points at a file never written.
        LoadMod(mods.resolve("json"), JsonMod.class, "Json Mod", "licenses.json", """
            [ { "license_file": "LICENSE_MIT.txt", "license_button_text": "MIT", "license_title_screen_text": "The MIT License" },
              { "license_file": "docs/CC.txt", "license_button_text": { "translate": "ixvivan_base_mods_lib.about_bml_screen_licenses.lic_entry.default", "with": ["CC"] } },
              { "license_file": "missing.txt", "license_button_text": "Gone" } ]""",
            "LICENSE_MIT.txt", "MIT text\nsecond line", "docs/CC.txt", "CC text");
        // There is no licenses.json here, only a LICENSE_-prefixed file, whose button reads "Plain
        // License".
        LoadMod(mods.resolve("plain"), PlainMod.class, "Plain", "LICENSE_Plain.txt", "Plain text");
        // The licenses.json is malformed JSON; the LICENSE file beside it goes unused.
        LoadMod(mods.resolve("broken"), BrokenMod.class, "Broken", "licenses.json", "[ {", "LICENSE", "unused");
        // The JSON is valid, but its one entry lacks license_file.
        LoadMod(mods.resolve("odd"), OddMod.class, "Odd", "licenses.json", "[ { \"license_button_text\": \"No file\" } ]");

        // Opened with no parent.
        OpenAbout(null);
        String log = Capture(System.err, System::setErr, () -> {
            // The licences are fetched in the background, so a placeholder shows at once.
            Press("Licenses");
            assertTrue(Texts().contains("Fetching the licenses..."));
            // Polls up to 3000 times at 10 ms, about 30 s, ticking the client so the finished page
            // can replace the placeholder.
            for (int i = 0; i < 3000 && !Texts().contains("Licenses of the loaded mods"); i++) {
                Thread.sleep(10);
                minecraft.tick();
            }
        });
        var texts = Texts();
        // Only mods with at least one readable licence appear, each followed by its buttons in
        // entry order; the entry with the missing file is dropped.
        assertEquals(List.of("Licenses of the loaded mods", "Json Mod", "MIT", "CC License", "Plain", "Plain License"),
            texts.subList(texts.indexOf("Licenses of the loaded mods"), texts.indexOf("Plain License") + 1));
        assertFalse(texts.contains("Gone") || texts.contains("Broken") || texts.contains("Odd"), texts::toString);
        assertTrue(log.contains("Could not find license file missing.txt"), log);
        assertTrue(log.contains("Failure reading license data file for mod about_broken_mod"), log);
        // No "{}" may remain, which shows every log argument was substituted.
        assertFalse(log.contains("{}"), log);
        assertTrue(log.contains("Failure reading license file licenses.json"), log);

        Screen page = minecraft.screen;
        Press("MIT");
        // The explicit title heads the licence page, and the file is shown line by line.
        assertTrue(Texts().containsAll(List.of("The MIT License", "MIT text", "second line")));
        Press("Exit");
        assertSame(page, minecraft.screen);
        Press("Plain License");
        // With no title in the data, the page falls back to the default heading "License file".
        assertTrue(Texts().containsAll(List.of("License file", "Plain text")));
    }

    @Test
    void ReportedMessagesAreGroupedBySeverityAndOpenTheirIssuePage() throws Exception {
        MessageReporter reporter = BaseModsLib.GetMessageReporter();
        // Offers one attribute key that has no value and one whose toString throws, to check how
        // the page prints each.
        IMessage odd = new IMessage() {
            @Override public Component GetMessage() { return Component.literal("Odd attributes"); }
            @Override public Optional<Object> GetAttribute(String name) {
                return name.equals("bad") ? Optional.of(new Object() { @Override public String toString() { throw new IllegalStateException(); } }) : Optional.empty();
            }
            @Override public IEnumerable<String> GetAttributeKeys() { return new ArrayView<>("missing", "bad"); }
        };
        // Reported out of order: the page shows errors, warnings, information, then recommendations.
        reporter.Report(new ModRecommendedMessage("mod_a", "mod_b"));
        reporter.Report(odd);
        reporter.Report(new WarningMessage(Component.literal("Low memory")));
        // The error carries an issue address, which is what adds the issue-page button.
        reporter.Report(new ErrorMessage(Component.literal("Disk full"), "https://example.org/issues/1"));

        OpenAbout(null);
        Press("Reported Messages");
        // Each heading comes before its messages, and the recommendation lists its two ids as
        // attributes.
        var expected = List.of("Errors", "Severity: ERROR", "Disk full", "Open the issue page",
            "Warnings", "Severity: WARNING", "Low memory",
            "Information", "Severity: INFO", "Odd attributes", "Attributes:", "missing: <EMPTY>", "bad: <EXCEPTION>",
            "Recommendations", "Severity: RECOMMENDATION", "mod_a recommends installing mod_b.", "Attributes:",
            "REPORTING_MOD_ID: mod_a", "RECOMMENDED_MOD_ID: mod_b");
        // Filtering keeps only the expected strings, in drawn order, so the check is on their
        // order and ignores every other text.
        assertEquals(expected, Texts().stream().filter(expected::contains).toList());
        // Built once the work area has its width: the button is min(work area, text) + 20 px wide.
        var drawn = minecraft.extractFrame(0, 0).drawn();
        // The button's own draw comes just before its caption's.
        var button = drawn.get(drawn.indexOf(At("Open the issue page")) - 1);
        // The 19-character caption is 114 px wide, less than the work area, so the button is 114 +
        // 20 = 134 px.
        assertEquals(134, button.x2() - button.x(), button::toString);

        Screen page = minecraft.screen;
        Press("Open the issue page");
        assertInstanceOf(ConfirmLinkScreen.class, minecraft.screen);
        assertTrue(Texts().contains("https://example.org/issues/1"));
        // Choosing No opens nothing and prints nothing, then returns to the page.
        assertEquals("", Capture(System.out, System::setOut, () -> Press("No")));
        assertSame(page, minecraft.screen);
        Press("Open the issue page");
        // Choosing Yes prints the opened address and also returns to the page.
        assertEquals("Opening address: https://example.org/issues/1" + System.lineSeparator(), Capture(System.out, System::setOut, () -> Press("Yes")));
        assertSame(page, minecraft.screen);
    }

    @Test
    void ConfigurationPageOpensEachRegisteredScreen() {
        OpenAbout(null);
        Screen about = minecraft.screen;
        // No test but this one registers a configuration screen.
        Press("Mod Configuration");
        // With nothing registered, the page shows a notice instead of buttons.
        assertTrue(Texts().contains("No mod has registered a configuration screen."));
        Press("Exit");
        assertSame(about, minecraft.screen);

        List<Screen> parents = new ArrayList<>();
        Screen demo = new Screen(Component.literal("Demo settings")) { };
        // The factory receives the screen it is opened from, and records it for the check below.
        BaseModsLibClient.RegisterConfigurationScreen("Demo", parent -> { parents.add(parent); return demo; });
        BaseModsLibClient.RegisterConfigurationScreen("Other", AboutBMLScreen::new);
        // Both a null name and a null factory are rejected.
        assertThrows(ArgumentNullException.class, () -> BaseModsLibClient.RegisterConfigurationScreen(null, AboutBMLScreen::new));
        assertThrows(ArgumentNullException.class, () -> BaseModsLibClient.RegisterConfigurationScreen("None", null));
        // The page is built when opened, so the new registrations show up now.
        Press("Mod Configuration");
        Screen page = minecraft.screen;
        assertTrue(Texts().containsAll(List.of("Open Demo", "Open Other")));
        assertFalse(Texts().contains("No mod has registered a configuration screen."));
        Press("Open Demo");
        assertSame(demo, minecraft.screen);
        // Demo's factory was called once, with the configuration page as its parent.
        assertEquals(List.of(page), parents);
        // Goes back to the page to press the other button.
        minecraft.setScreen(page);
        Press("Open Other");
        // The AboutBMLScreen built by the factory keeps the page as its parent.
        assertSame(page, ((ParentableScreen) minecraft.screen).GetParent());
    }

    /** ClientEventHooks acts on its first call in the JVM only: this is the one test that calls it. */
    @Test
    void FirstReloadFreezesTheReporterAndShowsTheToast() throws Exception {
        // A null client throws without counting as the first call, since the call below still
        // acts.
        assertThrows(ArgumentNullException.class, () -> ClientEventHooks.ClientReloaded(null));
        MessageReporter reporter = BaseModsLib.GetMessageReporter();
        reporter.Report(new WarningMessage(Component.literal("careful")));
        // The first call freezes the reporter, so any later Report throws.
        ClientEventHooks.ClientReloaded(minecraft);
        assertThrows(FrozenMessageReporterException.class, () -> reporter.Report(new WarningMessage(Component.literal("late"))));

        // The first update wraps the text at 180 px: three lines, so 20 + 3 * 12 px high, in the top right corner.
        minecraft.tick();
        var frame = minecraft.extractFrame(0, 0);
        // The toast spans x 460 to 640, which is 640 minus its 180 px width.
        assertTrue(frame.drawn().stream().anyMatch(d -> d.toString().equals("sprite minecraft:toast/system (460,0)-(640,56)")), frame::toString);
        // Each line starts 18 px into the toast, at 478; the first sits at y 7 and the rest follow
        // 11 or 12 px apart.
        assertEquals(List.of("BML: messages were reported@478,7", "See them in the About BML@478,18", "screen: Mods, BML, Config,@478,30", "Reported Messages.@478,42"),
            frame.texts().stream().filter(d -> d.x() >= 460 && d.y() < 56).map(d -> d.text() + "@" + d.x() + "," + d.y()).toList());
        // 12.5 s at 50 ms a tick: the update at 12500 ms (the 251st tick) hides it.
        for (int i = 1; i < 250; i++) minecraft.tick();
        // Still shown after 250 ticks in all.
        assertTrue(minecraft.extractFrame(0, 0).texts().stream().anyMatch(d -> d.text().equals("BML: messages were reported")));
        minecraft.tick();
        assertFalse(minecraft.extractFrame(0, 0).texts().stream().anyMatch(d -> d.text().equals("BML: messages were reported")));

        // Later reloads do nothing: the reporter of a new start stays open.
        LoadBml();
        BaseModsLib.GetMessageReporter().Report(new WarningMessage(Component.literal("again")));
        ClientEventHooks.ClientReloaded(minecraft);
        BaseModsLib.GetMessageReporter().Report(new WarningMessage(Component.literal("still open")));
        minecraft.tick();
        // No toast appears for messages reported after the later reload.
        assertFalse(minecraft.extractFrame(0, 0).texts().stream().anyMatch(d -> d.text().equals("BML: messages were reported")));
    }

    @Test
    void ModMenuAdapterReturnsTheWrappedFactorysScreen() {
        Screen parent = new Screen(Component.literal("Mod Menu")) { };
        // The adapter passes the Mod Menu parent straight to the wrapped factory.
        var screen = new ConfigurationScreenFactoryToConfigScreenFactory<>(AboutBMLScreen::new).create(parent);
        assertSame(parent, screen.GetParent());
    }
}
