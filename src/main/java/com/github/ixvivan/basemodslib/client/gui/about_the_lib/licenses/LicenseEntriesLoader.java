/*
 * Collects license texts for the library itself and for each mod instance on a background task,
 * returning a list of ModLicenses. GetLicenseEntriesAsync runs LoadLicenseEntries, which adds the
 * library's entry first and then walks the mod collection. Each id goes to LoadLicenseInfoFor,
 * along with one shared lenient Gson and the list's Add as the sink. For each mod, a
 * licenses.json, when present, names license files along with their button and title texts;
 * otherwise one plain license file is looked up by name. IO and JSON syntax failures for a mod are
 * logged and that mod is skipped, so the loop moves on.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib.licenses;

import com.github.ixvivan.DotNetLayer.System.Action1;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.List;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.codecs.CodecUtils;
import com.github.ixvivan.basemodslib.mods.information.DeferredFile;
import com.github.ixvivan.basemodslib.mods.information.IModFileSystem;
import com.github.ixvivan.basemodslib.mods.information.IModInfo;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.collections.ArrayView;
import com.github.ixvivan.basemodslib.utils.collections.codec_support.ListCodec;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Strictness;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

public final class LicenseEntriesLoader {

    private LicenseEntriesLoader() {}

    @NotNull
    public static CompletableFuture<IEnumerable<ModLicenses>> GetLicenseEntriesAsync()
    {
        // No executor is passed, so the work runs on the common fork-join pool; LicensesScreen
        // polls the future each tick instead of waiting on it.
        return CompletableFuture.supplyAsync(LicenseEntriesLoader::LoadLicenseEntries);
    }

    private static IEnumerable<ModLicenses> LoadLicenseEntries()
    {
        var mod_instances = BaseModsLib.GetModInstanceCollection();
        // Lenient strictness lets licenses.json contain relaxed JSON such as comments; the one
        // instance is reused for every mod.
        Gson gson = new GsonBuilder().setStrictness(Strictness.LENIENT).create();
        // Capacity is the mod count plus one for the library's own entry; mods with nothing found
        // add no element, so the list is trimmed afterwards.
        List<ModLicenses> list = new List<>(mod_instances.getCount() + 1);

        // The library's licenses go in first so they head the list on screen.
        LoadLicenseInfoFor("ixvivan_base_mods_lib", gson, list::Add);

        try (var mods = mod_instances.GetEnumerator()) {
            while (mods.MoveNext()) {
                LoadLicenseInfoFor(mods.getCurrent().GetModId(), gson, list::Add);
            }
        }

        list.TrimExcess();

        return list;
    }

    /**
     * Decoded form of one licenses.json item: the file name to read, plus the texts that become a
     * LicenseEntry once that file's contents are loaded.
     */
    private record LicenseEntryRef (
            String license_file,
            Component button_text,
            Optional<Component> title_text
    )
    {
        
        public static Codec<List<LicenseEntryRef>> CODEC = new ListCodec<>(
                CodecUtils.CreateCodecDirect(
                        Codec.STRING.fieldOf("license_file").forGetter(LicenseEntryRef::license_file),
                        ComponentSerialization.CODEC.fieldOf("license_button_text").forGetter(LicenseEntryRef::button_text),
                        ComponentSerialization.CODEC.optionalFieldOf("license_title_screen_text").forGetter(LicenseEntryRef::title_text),
                        LicenseEntryRef::new
                )
        );

    }
    
    /**
     * Reads the whole file as UTF-8 and closes the reader; IOException propagates so the caller
     * decides whether to drop one entry or the whole mod.
     */
    private static String LoadLicenseFileContents(DeferredFile file) throws IOException
    {
        try (var reader = file.OpenReader(StandardCharsets.UTF_8))
        {
            return reader.readAllAsString();
        }
    }

    /**
     * Adds at most one ModLicenses for mod_id; nothing is added for an unknown mod, when no
     * fallback file exists, on a codec error, or when an IOException or JsonSyntaxException
     * reaches the outer catch.
     */
    private static void LoadLicenseInfoFor(String mod_id, Gson gson, Action1<ModLicenses> entry_adder)
    {
        IModInfo mod_info = BaseModsLib.GetModInfo(mod_id);

        if (mod_info == null) return;

        // When the Friendly Name attribute is absent, the raw id is shown instead.
        String friendly_name = mod_info.GetAttribute("Friendly Name").map(Extensions::<String>TypeCast).orElse(mod_id);
        IModFileSystem fs = mod_info.GetFileSystem();
        DeferredFile json_file = fs.TryGetFile("licenses.json");

        try
        {
            if (json_file == null)
            {
                // Example: friendly name Foo gives the candidates LICENSE, LICENSE.txt,
                // LICENSE_Foo and LICENSE_Foo.txt.
                String lf = StringUtils.Concat("LICENSE_", friendly_name);
                DeferredFile lic_file = fs.TryFileWithAlternatives("LICENSE", "LICENSE.txt",
                        lf,
                        StringUtils.Concat(lf, ".txt")
                );
                if ( lic_file != null )
                {
                    // The fallback yields exactly one entry, with a translated default button
                    // label and a null title, which LicenseViewerScreen replaces with a literal
                    // heading.
                    entry_adder.action(new ModLicenses(
                            mod_id,
                            friendly_name,
                            new ArrayView<>(
                                    new LicenseEntry(
                                            LoadLicenseFileContents(lic_file),
                                            Component.translatable("ixvivan_base_mods_lib.about_bml_screen_licenses.lic_entry.default", friendly_name),
                                            null
                                    )
                            )
                    ));
                }
            }
            else
            {
                JsonElement element;

                try (var reader = json_file.OpenReader(StandardCharsets.UTF_8)) {
                    element = gson.fromJson(reader, JsonElement.class);
                }

                // Each decoded item needs license_file and license_button_text;
                // license_title_screen_text is optional.
                DataResult<List<LicenseEntryRef>> dr = LicenseEntryRef.CODEC.parse(JsonOps.INSTANCE, element);

                if (dr.isError())
                {
                    // A decoding error drops the whole mod, not just one entry.
                    BaseModsLib.LOGGER.warn("[BML]: Failure reading license file {}:\n{}", json_file.GetPath(), dr.error().get().message());
                    return;
                }

                List<LicenseEntryRef> list = dr.result().get();
                List<LicenseEntry> license_entries = new List<>( list.getCount() );

                try (var en = list.GetEnumerator())
                {
                    while (en.MoveNext())
                    {
                        LicenseEntryRef reference = en.getCurrent();
                        DeferredFile lic_file = fs.TryGetFile(reference.license_file());

                        // Missing or unreadable referenced files are skipped one at a time, so the
                        // mod still appears with whatever entries did load, possibly none.
                        if (lic_file == null)
                        {
                            BaseModsLib.LOGGER.warn("[BML]: Could not find license file {}", reference.license_file());
                            continue;
                        }
                        else
                        {
                            try
                            {
                                license_entries.Add(new LicenseEntry(
                                        LoadLicenseFileContents(lic_file),
                                        reference.button_text(),
                                        reference.title_text.orElse(null)
                                ));
                            } catch (IOException e)
                            {
                                BaseModsLib.LOGGER.warn("[BML]: Could not load license file {}:\n", reference.license_file(), e);
                                continue;
                            }
                        }
                    }
                }

                license_entries.TrimExcess();

                entry_adder.action( new ModLicenses(mod_id, friendly_name, license_entries) );
            }
        } catch (IOException e) {
            // Reaches here from reading the fallback file or opening licenses.json; syntax errors
            // come from Gson.
            BaseModsLib.LOGGER.warn("[BML]: Failure reading license data for mod {}:", mod_id, e);
        } catch (JsonSyntaxException e) {
            BaseModsLib.LOGGER.warn("[BML]: Failure reading license data file for mod {}:", mod_id, e);
        }
    }

}
