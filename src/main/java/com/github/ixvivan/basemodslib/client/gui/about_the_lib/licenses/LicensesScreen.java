/*
 * Lists each mod's license entries as buttons once the async loader finishes, showing a fetching
 * message until then. The constructor starts the loader and adds the header; on the first tick
 * after the future is done, tick fills the work area once and rebuilds its layout. Each button
 * opens a LicenseViewerScreen for its entry, with this screen as the parent.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib.licenses;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.client.gui.about_the_lib.BaseAboutScreen;
import com.github.ixvivan.basemodslib.utils.collections.CollectionManipulations;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class LicensesScreen extends BaseAboutScreen {
    
    /**
     * Keeps widgets from being appended twice, since tick keeps running after the future
     * completes.
     */
    private boolean licenses_appended;
    private final StringWidget header;
    private final CompletableFuture<IEnumerable<ModLicenses>> licenses_future;

    public LicensesScreen(Screen parent) {
        super(
                Component.translatable("ixvivan_base_mods_lib.about_bml_screen_licenses.title"),
                parent
        );
        licenses_appended = false;
        licenses_future =  LicenseEntriesLoader.GetLicenseEntriesAsync();
        header = new StringWidget(
                Component.translatable("ixvivan_base_mods_lib.about_bml_screen_licenses.fetching"),
                minecraft.font
        );
        SetWorkAreaSpacing(20);
        AddWorkAreaWidget(header);
    }

    /**
     * Called only after isDone, so get returns without waiting; a failure yields null, which the
     * caller passes to GetEnumeratorSafe.
     */
    private IEnumerable<ModLicenses> UnwrapResult()
    {
        try
        {
            return licenses_future.get();
        } catch (ExecutionException | InterruptedException e) {
            // Just return null.
            return null;
        }
    }

    private void AddButtonsAndArrangeLicenses()
    {
        // isDone also covers cancelled and exceptional completion, so those two are separated from
        // success here.
        if (!licenses_future.isCompletedExceptionally() && !licenses_future.isCancelled()) {
            header.setMessage(Component.translatable("ixvivan_base_mods_lib.about_bml_screen_licenses.header"));

            try (var en = CollectionManipulations.GetEnumeratorSafe(UnwrapResult())) {
                while (en.MoveNext()) {
                    ModLicenses mod_entry = en.getCurrent();
                    // One header line per mod, then one button per entry; a mod with no loaded
                    // entries still gets its header.
                    AddWorkAreaWidget(new StringWidget(
                            Component.translatable("ixvivan_base_mods_lib.about_bml_screen_licenses.entry.header", mod_entry.mod_friendly_name()),
                            minecraft.font
                    ));
                    try (var entry_enum = mod_entry.entries().GetEnumerator()) {
                        while (entry_enum.MoveNext()) {
                            LicenseEntry lic_entry = entry_enum.getCurrent();
                            AddWorkAreaWidget(
                                    Button.builder(
                                                    lic_entry.license_button_text(),
                                                    new LicenseScreenButtonHandler(this, lic_entry)
                                            )
                                            .width(BoundToMaxOfWorkArea(minecraft.font.width(lic_entry.license_button_text()) + 10))
                                            .build()
                            );
                        }
                    }
                }
            }
        }
        else //  Implicitly if this happened it must be an error while fetching licenses.
        {
            header.setMessage(Component.translatable("ixvivan_base_mods_lib.about_bml_screen_licenses.failure_fetching"));
            if (licenses_future.isCancelled()) {
                BaseModsLib.LOGGER.error("[BML]: Failure fetching license info: Task was manually cancelled.");
            } else {
                // This branch is reached only when the future is not cancelled, so it completed
                // exceptionally and exceptionNow returns the cause.
                BaseModsLib.LOGGER.error("[BML]: Failure fetching license info", licenses_future.exceptionNow());
            }
        }
    }
    
    @Override
    public void tick() {
        super.tick();
        if (licenses_future.isDone() && !licenses_appended) {
            licenses_appended = true;
            AddButtonsAndArrangeLicenses();
            // Rebuilds the work area so the newly added widgets get positioned.
            HardReinitializeWorkArea();
        }
    }
    
    /**
     * Pressing the button opens the viewer with the list screen as the parent to return to.
     */
    private record LicenseScreenButtonHandler(LicensesScreen parent, LicenseEntry entry) implements Button.OnPress
    {
        
        @Override
        public void onPress(final Button button) {
            parent.minecraft.setScreen(new LicenseViewerScreen(parent, entry));
        }
        
    }
    
}
